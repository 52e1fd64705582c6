/*
 * Launches the activity once and calls every channel method in turn, printing each reply instead
 * of asserting on it. Order matters: initGallero comes before createPdf, the platform view is
 * created before any scan-channel call, and the Dart-side handler is set before calls that may
 * report back. initZendesk precedes the other Zendesk methods, which act only after
 * initialisation.
 */
package com.rydoo.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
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
        // This call needs no setup and reflects the Robolectric default setting.
        print("com.rydoo.autodatetime", "isAutoDateTimeEnabled", Dart.call(activity, "com.rydoo.autodatetime", "isAutoDateTimeEnabled", null));
        String gallero = "com.rydoo.gallero";
        print(gallero, "initGallero", Dart.call(activity, gallero, "initGallero", "licence-key"));
        print(gallero, "createPdf", Dart.call(activity, gallero, "createPdf", List.of(activity.getFilesDir() + "/scan.jpg")));
        String scan = "rydooscanbot";
        // The reply to create is the view id, 1 here.
        print("flutter/platform_views", "create", Dart.call(activity, "flutter/platform_views", "create", Map.of("id", 1, "viewType", scan)));
        // Calls the view sends towards Dart are printed with a "(to Dart)" suffix, so they stand
        // apart from replies.
        Dart.channel(activity, scan).setMethodCallHandler((call, result) -> print(scan, call.method + " (to Dart)", call.arguments));
        print(scan, "translations", Dart.call(activity, scan, "translations", new HashMap<>(Map.of("ok", "Don't move"))));
        print(scan, "toggleAutoCapture", Dart.call(activity, scan, "toggleAutoCapture", true));
        print(scan, "toggleAutoCrop", Dart.call(activity, scan, "toggleAutoCrop", false));
        print(scan, "toggleFlash", Dart.call(activity, scan, "toggleFlash", true));
        print(scan, "saveToGallery", Dart.call(activity, scan, "saveToGallery", true));
        print(scan, "resumeCamera", Dart.call(activity, scan, "resumeCamera", null));
        print(scan, "takePhoto", Dart.call(activity, scan, "takePhoto", null));
        // Running posted main-looper work lets a capture and any callback it triggers print before
        // the Zendesk section starts.
        shadowOf(Looper.getMainLooper()).idle();
        String zendesk = "com.rydoo.zendesk";
        // Supplies the channel key, the JWT and the push token that the later Zendesk calls depend
        // on.
        print(zendesk, "initZendesk", Dart.call(activity, zendesk, "initZendesk", Map.of("channelKey", "channel-key", "zendeskJWT", "header.payload.signature", "notificationToken", "push-token")));
        print(zendesk, "getZendeskUnreadMessageCount", Dart.call(activity, zendesk, "getZendeskUnreadMessageCount", null));
        print(zendesk, "showZendeskMessaging", Dart.call(activity, zendesk, "showZendeskMessaging", null));
        // The push payload is nested under "remoteMessage", in the shape the display method reads.
        print(zendesk, "displayZendeskNotification", Dart.call(activity, zendesk, "displayZendeskNotification", Map.of("remoteMessage", Map.of("conversationId", "c1", "message", "Hello"))));
        print(zendesk, "logoutZendesk", Dart.call(activity, zendesk, "logoutZendesk", null));
    }

    private static void print(String channel, String method, Object reply) {
        // Each line reads "channel method -> reply"; a notImplemented reply prints as
        // "notImplemented" through the marker's toString.
        System.out.println(channel + " " + method + " -> " + reply);
    }
}
