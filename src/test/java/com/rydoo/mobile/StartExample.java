package com.rydoo.mobile;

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
    }

    private static void print(String channel, String method, Object reply) {
        System.out.println(channel + " " + method + " -> " + reply);
    }
}
