package com.rydoo.mobile;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity under Robolectric and plays the Dart side, calling each channel
 * method once and printing its reply. Run with `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        print("com.rydoo.autodatetime", "isAutoDateTimeEnabled", Dart.call(activity, "com.rydoo.autodatetime", "isAutoDateTimeEnabled", null));
        String gallero = "com.rydoo.gallero";
        print(gallero, "initGallero", Dart.call(activity, gallero, "initGallero", "licence-key"));
        print(gallero, "createPdf", Dart.call(activity, gallero, "createPdf", List.of(activity.getFilesDir() + "/scan.jpg")));
        String zendesk = "com.rydoo.zendesk";
        print(zendesk, "initZendesk", Dart.call(activity, zendesk, "initZendesk", Map.of("channelKey", "channel-key", "zendeskJWT", "header.payload.signature", "notificationToken", "push-token")));
        print(zendesk, "getZendeskUnreadMessageCount", Dart.call(activity, zendesk, "getZendeskUnreadMessageCount", null));
        print(zendesk, "showZendeskMessaging", Dart.call(activity, zendesk, "showZendeskMessaging", null));
        print(zendesk, "displayZendeskNotification", Dart.call(activity, zendesk, "displayZendeskNotification", Map.of("remoteMessage", Map.of("conversationId", "c1", "message", "Hello"))));
        print(zendesk, "logoutZendesk", Dart.call(activity, zendesk, "logoutZendesk", null));
    }

    private static void print(String channel, String method, Object reply) {
        System.out.println(channel + " " + method + " -> " + reply);
    }
}
