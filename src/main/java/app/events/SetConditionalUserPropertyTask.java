/*
 * An inner task of an OuterActivityTask that, when executed, passes its Bundle and the timestamp
 * inherited from BaseTask to the owner's measurement service, which applies them as a conditional
 * user property.
 */
package app.events;

import android.os.Bundle;

public final class SetConditionalUserPropertyTask extends OuterActivityTask.BaseTask {
    public final Bundle bundle;
    public final OuterActivityTask owner;

    public SetConditionalUserPropertyTask(OuterActivityTask outerActivityTask, Bundle bundle) {
        // outerActivityTask.super(true) binds the inner BaseTask to that outer instance and passes
        // it the value true.
        outerActivityTask.super(true);
        this.bundle = bundle;
        this.owner = outerActivityTask;
    }

    @Override
    public final void execute() {
        OuterActivityTask outerActivityTask = this.owner;
        AbstractMeasurementService measurementService = outerActivityTask.measurementService;
        f6.m_2.j(measurementService);
        // timestamp is a field inherited from BaseTask.
        measurementService.setConditionalUserProperty(this.bundle, this.timestamp);
    }
}
