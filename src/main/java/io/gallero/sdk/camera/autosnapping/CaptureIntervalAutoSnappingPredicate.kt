/*
 * Turns repeated checkState calls into a countdown. The first call after a reset records the start
 * time, reports the interval to the state listener and returns false. Later calls return true once
 * more than the interval has passed, and the cycle then starts over. Example: sensitivity 0.5
 * gives (1 − 0.5) × 3000 = 1500 ms.
 */
package io.gallero.sdk.camera.autosnapping

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong

class CaptureIntervalAutoSnappingPredicate : IAutoSnappingPredicate<Unit>, ResettablePredicate {

    private val intervalMs = AtomicLong(0)
    private var captureStartMs: Long = 0
    private var snapping = false

    var stateListener: IAutoSnappingController.AutoSnappingStateListener = IAutoSnappingController.AutoSnappingStateListener.NULL

    init {
        setSensitivity(DEFAULT_SENSITIVITY)
    }

    override fun reset() {
        snapping = false
        stateListener.onAutoSnappingCanceled()
    }

    fun setSensitivity(sensitivity: Float) {
        // Values outside 0..1 are clamped first, so sensitivity 1 gives a 0 ms interval and 0
        // gives the full 3000 ms.
        intervalMs.set(((1f - sensitivity.coerceIn(0f, 1f)) * INTERVAL_MS).toLong())
    }

    override fun checkState(param: Unit): Boolean {
        if (!snapping) {
            snapping = true
            captureStartMs = SystemClock.elapsedRealtime()
            stateListener.onAutoSnappingIn(intervalMs.get())
            return false
        }

        if ((SystemClock.elapsedRealtime() - captureStartMs) > intervalMs.get()) {
            snapping = false
            return true
        }

        return false
    }

    companion object {
        private const val INTERVAL_MS = 3000L
        const val DEFAULT_SENSITIVITY = 0.66f
    }
}
