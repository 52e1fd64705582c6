package app.camera.tasks;

import android.util.Log;

import com.rydoo.mobile.MainActivity;

import zendesk.android.SuccessCallback;

/**
 * Runs once logoutZendesk's logout succeeds. The kind comes from the shrinker's merged lambdas;
 * the logout is the only one made here.
 */
public final class ZendeskLogoutSuccessCallback implements SuccessCallback {
    public final Object receiver;
    public final int kind;

    public ZendeskLogoutSuccessCallback(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override // zendesk.android.SuccessCallback
    public final void onSuccess(Object value) {
        // A receiver that is not a MainActivity throws ClassCastException here.
        MainActivity activity = (MainActivity) this.receiver;
        Log.i("Zendesk", "Logout successful");
        // This is the same field the login callback sets to true.
        activity.zendeskLoggedIn = false;
    }
}
