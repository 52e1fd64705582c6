// Stand-in for the Zendesk SDK (not served): what runs when a call of the chat service succeeds.
package zendesk.android;

public interface SuccessCallback {
    void onSuccess(Object value);
}
