/*
 * Defers an activity-started report: the task keeps the activity and callback owner, and execute
 * checks the outer object's measurement service is non-null, wraps the activity in ObjectWrapper2
 * and passes it with the inherited elapsedRealtime.
 */
package app.events;

import android.app.Activity;
import app.common.Preconditions;
import app.wrapper.ObjectWrapper2;

public final class ActivityStartedTask extends OuterActivityTask.BaseTask {
    public final Activity activity;
    public final OuterActivityTask.CallbackOwner callbacks;

    public ActivityStartedTask(OuterActivityTask.CallbackOwner callbacks, Activity activity) {
        // BaseTask is an inner class, so this qualified super call supplies its outer instance.
        callbacks.outer.super(true);
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.callbacks.outer.measurementService;
        Preconditions.checkNotNull(service);
        Activity activity = this.activity;
        service.onActivityStarted(new ObjectWrapper2<>(activity), elapsedRealtime);
    }
}
