package io.gallero.sdk.util.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * State of the device that the SDK's background work depends on.
 */
class DeviceUtils(private val context: Context) {

    /**
     * True while the last battery broadcast says the device is plugged in.
     */
    val isDeviceOnCharger: Boolean
        get() {
            // A null receiver only reads the sticky battery broadcast and registers nothing. No
            // broadcast yet means null, which reads as not charging.
            val battery: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            return (battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        }
}
