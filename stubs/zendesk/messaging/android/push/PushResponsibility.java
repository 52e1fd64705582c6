// Stand-in for the Zendesk SDK (not served): whose push message it is.
package zendesk.messaging.android.push;

public enum PushResponsibility {
    MESSAGING_SHOULD_DISPLAY,
    NOT_FROM_MESSAGING
}
