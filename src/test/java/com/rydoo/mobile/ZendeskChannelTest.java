/*
 * Checks the Zendesk channel against the test doubles of the Zendesk library: initialisation,
 * login, logout, the messaging screen, unread counts and push notifications. Setup clears the
 * library's singleton and push token before each new activity, so one test's state cannot leak
 * into the next. Most tests read the activity's zendeskInitialized and zendeskLoggedIn flags to
 * see what each channel call changed.
 */
package com.rydoo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zendesk.android.MessagingActivity;
import zendesk.android.Zendesk;
import zendesk.messaging.android.push.PushNotifications;

@RunWith(RobolectricTestRunner.class)
public class ZendeskChannelTest {
    private static final String CHANNEL = "com.rydoo.zendesk";
    private static final String JWT = "header.payload.signature";

    private MainActivity activity;

    @Before
    public void setUp() {
        // Without this, an instance from an earlier test would count as already initialised.
        Zendesk.Companion.invalidate();
        PushNotifications.updatePushNotificationToken(null);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private Object call(String method, Object arguments) {
        return Dart.call(activity, CHANNEL, method, arguments);
    }

    private static Map<String, String> map(String... keysAndValues) {
        // Arguments are read as key, value pairs, so an odd count throws on the last key. Values
        // may be null, which HashMap accepts.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Object init(String jwt) {
        // The push token is derived from the JWT, so a test can predict it, e.g.
        // "token-header.payload.signature".
        return call("initZendesk", map("channelKey", "key", "zendeskJWT", jwt, "notificationToken", "token-" + jwt));
    }

    @Test
    public void initZendeskInitialisesLogsInAndHandsOnThePushToken() {
        // The reply is true and initialisation, login and push token all take effect.
        assertEquals(true, init(JWT));
        assertTrue(activity.zendeskInitialized);
        assertTrue(activity.zendeskLoggedIn);
        assertEquals("token-" + JWT, PushNotifications.getPushNotificationToken());
    }

    @Test
    public void initZendeskWithoutChannelKeyOrJwtDoesNothing() {
        // A missing channel key or an empty JWT gives a null reply, not false, and nothing is
        // initialised.
        assertNull(call("initZendesk", map("zendeskJWT", JWT)));
        assertNull(call("initZendesk", map("channelKey", "key", "zendeskJWT", "")));
        assertFalse(activity.zendeskInitialized);
        // Before initialisation the unread count reads as 0.
        assertEquals(0, call("getZendeskUnreadMessageCount", null));
    }

    @Test
    public void failedInitialisationRepliesFalse() {
        // This field makes the library's initialisation fail, which the channel reports as false.
        Zendesk.initializationError = new IllegalStateException("no such channel");
        assertEquals(false, init(JWT));
        assertFalse(activity.zendeskInitialized);
    }

    @Test
    public void refusedLoginLeavesTheActivityLoggedOut() {
        // A JWT without the dotted shape still initialises and replies true, but login fails, so
        // the reply reflects initialisation only.
        assertEquals(true, init("not-a-jwt"));
        assertTrue(activity.zendeskInitialized);
        assertFalse(activity.zendeskLoggedIn);
    }

    @Test
    public void logoutActsOnlyAfterInitialisationAndLogin() {
        // Forcing the flag without initialising shows logout is skipped, since the flag survives
        // the call.
        activity.zendeskLoggedIn = true;
        call("logoutZendesk", null);
        assertTrue(activity.zendeskLoggedIn);
        // After a real initialisation and login, logout clears the flag.
        init(JWT);
        call("logoutZendesk", null);
        assertFalse(activity.zendeskLoggedIn);
    }

    @Test
    public void showMessagingOpensTheScreenOnlyAfterInitialisation() {
        // Before initialisation, no activity is started at all.
        call("showZendeskMessaging", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        init(JWT);
        call("showZendeskMessaging", null);
        assertEquals(MessagingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadCountIsTheServicesCount() {
        init(JWT);
        // The reply passes on the count the messaging service holds.
        Zendesk.Companion.getInstance().getMessaging().setUnreadMessageCount(4);
        assertEquals(4, call("getZendeskUnreadMessageCount", null));
    }

    @Test
    public void unreadCountChangesReachDart() {
        List<Object> events = new ArrayList<>();
        Dart.channel(activity, CHANNEL).setMethodCallHandler((call, result) -> events.add(call.method + " " + call.arguments));
        init(JWT);
        // Exactly one event is expected, so initialisation itself sends nothing to Dart.
        Zendesk.Companion.getInstance().getMessaging().setUnreadMessageCount(2);
        assertEquals(List.of("unreadMessageCountChanged 2"), events);
    }

    @Test
    public void displaysOnlyMessagesTheServiceClaims() {
        init(JWT);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // A null payload, and one without a conversationId, both show nothing.
        call("displayZendeskNotification", map("remoteMessage", null));
        call("displayZendeskNotification", new HashMap<>(Map.of("remoteMessage", map("title", "Offer"))));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Only the message that carries a conversationId becomes a notification.
        call("displayZendeskNotification", new HashMap<>(Map.of("remoteMessage", map("conversationId", "c1", "title", "Support", "message", "Hello"))));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification uses the messaging small icon.
        assertEquals(R.drawable.zuia_ic_messaging, shown.get(0).getSmallIcon().getResId());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // "openZendesk" is not a handled method.
        assertEquals(Dart.NOT_IMPLEMENTED, call("openZendesk", null));
    }
}
