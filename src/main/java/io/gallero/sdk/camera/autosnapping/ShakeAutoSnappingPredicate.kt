package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.os.SystemClock

class ShakeAutoSnappingPredicate constructor(context: Context, private val moveCallback: (() -> Unit)? = null)
    : IAutoSnappingPredicate<Unit> {

    /**
     * The SDK feature can be switched ON/OFF on the fly
     */
    var isEnabled = true

    /**
     * Starts at construction time, so snapping is blocked for the first 2000 ms.
     */
    private var lastSignificantMove = SystemClock.elapsedRealtime()
    private val moveCatcher = SignificantMoveCatcher(context.applicationContext)
    private val moveListener = object : SignificantMoveListener {

        // Compared against the catcher's filtered magnitude change; lower values react to smaller
        // moves.
        override var moveThreshold = 0.6f

        override fun onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime()
            moveCallback?.invoke()
        }
    }

    override fun checkState(param: Unit): Boolean {
        // When disabled, this always passes; otherwise at least 2000 ms must pass since the last
        // move.
        return !isEnabled || SystemClock.elapsedRealtime() - lastSignificantMove > DELAY_AFTER_MOVE_MS
    }

    fun onPause() {
        moveCatcher.unregisterSignificantMoveListener(moveListener)
    }

    fun onResume() {
        moveCatcher.registerSignificantMoveListener(moveListener)
    }

    companion object {
        /**
         * Represents the minimal allowed delay in msec between last device shaking or handrubbing (moving)
         * and the snap action.
         */
        const val DELAY_AFTER_MOVE_MS = 2000
    }
}
