/*
 * Status callback that carries the completion source of a pending task and a Boolean flag, both
 * stored unchanged at construction.
 */
package app.tasks;

import app.api.StatusCallbackBase;
import app.async.CompletionSource;

public final class BooleanCallback extends StatusCallbackBase {

    public final CompletionSource taskSource;
    public final Object flag;

    public BooleanCallback(Boolean bool, CompletionSource completionSource) {
        this.flag = bool;
        this.taskSource = completionSource;
    }
}
