/*
 * Defers a current-screen update: the task keeps the activity, screen name and class, and execute
 * checks the owner's measurement service is non-null, then passes the wrapped activity, both
 * strings and the inherited timestamp.
 */
package app.events;

import android.app.Activity;
import app.common.Preconditions;
import app.wrapper.ObjectWrapper2;

public final class SetScreenTask extends OuterActivityTask.BaseTask {
    public final Activity activity;
    public final String screenName;
    public final String screenClass;
    public final OuterActivityTask owner;

    public SetScreenTask(OuterActivityTask owner, Activity activity, String screenName, String screenClass) {
        // The owner itself is the outer instance required by the inner BaseTask.
        owner.super(true);
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.owner.measurementService;
        Preconditions.checkNotNull(service);
        Activity activity = this.activity;
        service.setCurrentScreen(new ObjectWrapper2<>(activity), screenName, screenClass, timestamp);
    }
}
