/*
 * Task that, when executed, passes the captured name, origin and parameter bundle to
 * clearConditionalUserProperty on the service of the OuterActivityTask it was built for.
 */
package app.events;

import android.os.Bundle;
import f6.Preconditions;

public final class ClearConditionalUserPropertyTask extends OuterActivityTask.BaseTask {

    public final String name;
    public final String origin;
    public final Bundle params;
    public final OuterActivityTask owner;

    public ClearConditionalUserPropertyTask(OuterActivityTask outer, String name, String origin, Bundle params) {
        // This binds the inner task to outer, the same instance that is kept in owner and read in
        // execute.
        outer.super(true);
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.owner = outer;
    }

    @Override
    public final void execute() {
        MeasurementService service = owner.service;
        Preconditions.checkNotNull(service);
        service.clearConditionalUserProperty(name, origin, params);
    }
}
