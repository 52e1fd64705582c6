/*
 * Status callback tied to one listener transport: a status result completes the task source
 * through ResultUtil with a null value, and cancel releases the transport's handle.
 */
package app.tasks;

import app.apiutil.ResultUtil;
import app.async.CompletionSource;
import app.location.ListenerHandle;

public final class CallbackTask extends StatusCallbackStub {

    public final CompletionSource taskSource;
    public final ListenerHandle cache;

    public CallbackTask(CompletionSource completionSource, ListenerTransport transport) {
        this.taskSource = completionSource;
        this.cache = transport;
    }

    @Override
    public final void cancel() {
        this.cache.release();
    }

    @Override
    public final void onStatusResult(StatusResult result) {
        ResultUtil.setResultOrError(result.status, null, this.taskSource);
    }
}
