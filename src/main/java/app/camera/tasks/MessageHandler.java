package app.camera.tasks;

import android.util.Log;

import zendesk.android.FailureCallback;

/**
 * The failure half of the Zendesk login that ZendeskInitSuccessCallback starts. The kind comes
 * from the shrinker's merged lambdas; the login failure is the only one made here.
 */
public final class MessageHandler implements FailureCallback {
    public final Object receiver;
    public final int kind;

    public MessageHandler(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override // zendesk.android.FailureCallback
    public final void onFailure(Throwable error) {
        // The activity stays logged out; the failure is only logged.
        Log.e("Zendesk", "Login failed", error);
    }
}
