// Stand-in for the Zendesk SDK (not served): what runs when a call of the chat service fails.
package zendesk.android;

public interface FailureCallback {
    void onFailure(Throwable error);
}
