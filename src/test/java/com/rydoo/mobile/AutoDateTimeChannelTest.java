/*
 * Checks the auto date/time channel against Robolectric's Settings.Global. The reply must follow
 * the "auto_time" value as it stands at each call, and any other method name must read as
 * notImplemented.
 */
package com.rydoo.mobile;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoDateTimeChannelTest {
    private static final String CHANNEL = "com.rydoo.autodatetime";

    @Test
    public void answersTheDevicesAutoTimeSetting() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With the setting never written, the reply is false.
        assertEquals(false, Dart.call(activity, CHANNEL, "isAutoDateTimeEnabled", null));
        // Flipping the setting between calls shows the value is read fresh each time rather than
        // cached when the activity starts.
        Settings.Global.putInt(activity.getContentResolver(), "auto_time", 1);
        assertEquals(true, Dart.call(activity, CHANNEL, "isAutoDateTimeEnabled", null));
        Settings.Global.putInt(activity.getContentResolver(), "auto_time", 0);
        assertEquals(false, Dart.call(activity, CHANNEL, "isAutoDateTimeEnabled", null));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Only "isAutoDateTimeEnabled" is answered; even a closely related name falls through.
        assertEquals(Dart.NOT_IMPLEMENTED, Dart.call(activity, CHANNEL, "isAutoTimeZoneEnabled", null));
    }
}
