// Stand-in for the Zendesk SDK (not served): the chat service. initialize makes the one instance
// and answers through the callbacks it is given; the instance keeps its event listeners, its
// logged-in user and, in its messaging part, the unread count.
package zendesk.android;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import zendesk.android.events.ZendeskEvent;
import zendesk.android.events.ZendeskEventListener;
import zendesk.messaging.android.DefaultMessagingFactory;

public final class Zendesk {
    public static final Companion Companion = new Companion();

    /** Where set (by tests), initialize fails with it. */
    public static Throwable initializationError;

    private static Zendesk instance;

    private final List<ZendeskEventListener> eventListeners = new ArrayList<>();
    private final Messaging messaging = new Messaging();
    private String user;

    private Zendesk() {
    }

    public Messaging getMessaging() {
        return messaging;
    }

    public void addEventListener(ZendeskEventListener listener) {
        eventListeners.add(listener);
    }

    /** Logs in the user that the JWT (header.payload.signature) names. */
    public void loginUser(String jwt, SuccessCallback success, FailureCallback failure) {
        // Only the token's three-part shape is checked here, while the SDK has its service verify
        // it.
        if (jwt.split("\\.", -1).length != 3) {
            send(new ZendeskEvent.AuthenticationFailed());
            failure.onFailure(new IllegalArgumentException("Not a JWT"));
            return;
        }
        user = jwt;
        success.onSuccess(user);
    }

    public void logoutUser(SuccessCallback success, FailureCallback failure) {
        if (user == null) {
            failure.onFailure(new IllegalStateException("No user is logged in"));
            return;
        }
        user = null;
        success.onSuccess(null);
    }

    private void send(ZendeskEvent event) {
        for (ZendeskEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onEvent(event);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public void initialize(Context context, String channelKey, SuccessCallback success, FailureCallback failure, DefaultMessagingFactory messagingFactory) {
            // The channel key is ignored here, while the SDK checks it with its service and fails
            // on an unknown one.
            if (initializationError != null) {
                failure.onFailure(initializationError);
                return;
            }
            instance = new Zendesk();
            success.onSuccess(instance);
        }

        public Zendesk getInstance() {
            if (instance == null) {
                throw new IllegalStateException("Zendesk is not initialized");
            }
            return instance;
        }

        /** Drops the instance (for tests: each starts uninitialised). */
        public void invalidate() {
            instance = null;
            initializationError = null;
        }
    }

    public final class Messaging {
        private int unreadMessageCount;

        public void showMessaging(Context context) {
            context.startActivity(new Intent(context, MessagingActivity.class));
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        /** The service's count changes (set by tests); the listeners hear of it. */
        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
            send(new ZendeskEvent.UnreadMessageCountChanged(unreadMessageCount));
        }
    }
}
