/*
 * Task callback that only keeps the completion source it was given.
 */
package app.tasks;

import app.async.CompletionSource;

public final class HandlerTask extends TaskCallbackStub {

    public final CompletionSource taskSource;

    public HandlerTask(CompletionSource completionSource) {
        this.taskSource = completionSource;
    }
}
