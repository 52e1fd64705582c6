/*
 * Task that, when executed, wraps the captured activity in an ObjectWrapper and reports it, with
 * the task's timestamp, to the service held by owner's outer object.
 */
package app.events;

import android.app.Activity;
import f6.Preconditions;
import m6.ObjectWrapper;

public final class ActivityResumedTask extends OuterActivityTask.BaseTask {

    public final Activity activity;
    public final OuterActivityTask.CallbackOwner owner;

    public ActivityResumedTask(OuterActivityTask.CallbackOwner owner, Activity activity) {
        // This qualified superclass call binds the new task to owner.outer, the object whose
        // service execute reads later.
        owner.outer.super(true);
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        MeasurementService service = owner.outer.service;
        Preconditions.checkNotNull(service);
        service.onActivityResumed(new ObjectWrapper<>(activity), timestamp);
    }
}
