// Stand-in for the Zendesk SDK (not served): what the chat service tells its event listeners.
package zendesk.android.events;

public abstract class ZendeskEvent {
    private ZendeskEvent() {
    }

    /** A login whose token the service refused. */
    public static final class AuthenticationFailed extends ZendeskEvent {
        public AuthenticationFailed() {
        }
    }

    public static final class UnreadMessageCountChanged extends ZendeskEvent {
        private final int currentUnreadCount;

        public UnreadMessageCountChanged(int currentUnreadCount) {
            this.currentUnreadCount = currentUnreadCount;
        }

        public int getCurrentUnreadCount() {
            return currentUnreadCount;
        }
    }
}
