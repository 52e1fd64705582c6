/*
 * Defers a user-id update: execute checks the owner's measurement service is non-null, then passes
 * the stored user id with the inherited timestamp to its setUserId.
 */
package app.events;

import app.common.Preconditions;

public final class SetUserIdTask extends OuterActivityTask.BaseTask {
    public final String userId;
    public final OuterActivityTask owner;

    public SetUserIdTask(OuterActivityTask owner, String userId) {
        owner.super(true);
        this.userId = userId;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.owner.measurementService;
        Preconditions.checkNotNull(service);
        service.setUserId(this.userId, timestamp);
    }
}
