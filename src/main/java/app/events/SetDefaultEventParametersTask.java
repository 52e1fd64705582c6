/*
 * An inner task of an OuterActivityTask that, when executed, passes its Bundle to the owner's
 * measurement service to be set as the default event parameters.
 */
package app.events;

import android.os.Bundle;

public final class SetDefaultEventParametersTask extends OuterActivityTask.BaseTask {
    public final Bundle bundle;
    public final OuterActivityTask owner;

    public SetDefaultEventParametersTask(OuterActivityTask outerActivityTask, Bundle bundle) {
        // Binds the BaseTask to the given outer instance with the value true.
        outerActivityTask.super(true);
        this.bundle = bundle;
        this.owner = outerActivityTask;
    }

    @Override
    public final void execute() {
        OuterActivityTask outerActivityTask = this.owner;
        AbstractMeasurementService measurementService = outerActivityTask.measurementService;
        f6.m_2.j(measurementService);
        // Unlike SetConditionalUserPropertyTask, this passes only the bundle and does not pass the
        // inherited timestamp.
        measurementService.setDefaultEventParameters(this.bundle);
    }
}
