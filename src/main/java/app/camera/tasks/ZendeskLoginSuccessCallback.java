package app.camera.tasks;

import android.util.Log;

import com.rydoo.mobile.MainActivity;

import zendesk.android.SuccessCallback;

/**
 * Runs once the Zendesk login that ZendeskInitSuccessCallback starts succeeds. The kind comes from
 * the shrinker's merged lambdas; the login is the only one made here.
 */
public final class ZendeskLoginSuccessCallback implements SuccessCallback {
    public final Object receiver;
    public final int kind;

    public ZendeskLoginSuccessCallback(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    /**
     * The user object is not read; success only sets the flag.
     */
    @Override // zendesk.android.SuccessCallback
    public final void onSuccess(Object user) {
        // A receiver that is not a MainActivity throws ClassCastException here.
        MainActivity activity = (MainActivity) this.receiver;
        Log.i("Zendesk", "Login successful");
        // This flag, with zendeskInitialized, gates the logoutZendesk branch.
        activity.zendeskLoggedIn = true;
    }
}
