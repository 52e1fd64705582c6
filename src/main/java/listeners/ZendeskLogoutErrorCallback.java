package listeners;

import android.util.Log;

import zendesk.android.FailureCallback;

/**
 * The failure half of logoutZendesk's logout. The kind comes from the shrinker's merged lambdas;
 * the logout failure is the only one made here.
 */
public final class ZendeskLogoutErrorCallback implements FailureCallback {
    public final int kind;

    /**
     * Every kind builds the same callback, and the value does not change what onFailure does.
     */
    public ZendeskLogoutErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override // zendesk.android.FailureCallback
    public final void onFailure(Throwable error) {
        // The activity stays logged in; the failure is only logged.
        Log.e("Zendesk", "Logout failed", error);
    }
}
