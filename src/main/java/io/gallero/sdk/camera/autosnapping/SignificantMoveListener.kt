package io.gallero.sdk.camera.autosnapping

/**
 * Told by SignificantMoveCatcher when the filtered acceleration change exceeds moveThreshold.
 */
interface SignificantMoveListener {
    /**
     * Read by the catcher each time it compares the filtered acceleration change.
     */
    val moveThreshold: Float

    fun onSignificantMove()
}
