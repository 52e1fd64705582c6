/*
 * Saves the suspended state of readScope. When resumed, it stores the incoming result, marks
 * itself as resumed and calls readScope again with itself, and readScope uses label to choose
 * where to continue. The storage, scope and flag fields hold locals across the suspension.
 */
package app.support;

import app.continuation.Resumable;
import app.coroutines.ContinuationFrame;
import app.coroutines.FrameInfo;

@FrameInfo(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = {113}, m = "readScope")
public final class ReadScopeContinuation<R> extends ContinuationFrame {
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the lower state bits, so readScope can tell this frame is
        // being resumed rather than passed in fresh.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because the real state is kept in this frame.
        return this.owner.readScope(null, this);
    }

    public NumberResult storage;
    public StorageReader scope;
    public boolean flag;
    public Object result;
    public int label;
    public final NumberResult<Object> owner;

    public ReadScopeContinuation(NumberResult<Object> owner, Resumable<? super ReadScopeContinuation> completion) {
        super((Resumable) completion);
        this.owner = owner;
    }
}
