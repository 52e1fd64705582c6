/*
 * Saves the suspended state of writeScope. When resumed, it stores the incoming result, sets
 * label's top bit and calls writeScope again with itself, and writeScope uses label to choose
 * which of its two suspension points to continue from. The storage, scope, file and state fields
 * carry locals across suspensions.
 */
package app.support;

import app.continuation.Resumable;
import app.coroutines.ContinuationFrame;
import app.coroutines.FrameInfo;
import app.io.FilePath;

@FrameInfo(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = {236, 137}, m = "writeScope")
public final class WriteScopeContinuation extends ContinuationFrame {
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the first argument, since the values needed to continue are kept in this
        // frame's fields.
        return this.owner.writeScope(null, this);
    }

    public NumberResult storage;
    public Object scope;
    public FilePath file;
    public Object state;
    public Object result;
    public int label;
    public final NumberResult<Object> owner;

    public WriteScopeContinuation(NumberResult<Object> owner, Resumable<? super WriteScopeContinuation> completion) {
        super((Resumable) completion);
        this.owner = owner;
    }
}
