package io.gallero.sdk.core.payformscanner

import io.gallero.sdk.core.payformscanner.model.DetectedForm

/**
 * Represents the result of pay form detection run.
 *
 * @property form detected form, null if detection has failed
 * @property lastFrame frame used in detection
 * @property frameWidth width of processed frame
 * @property frameHeight height of processed frame
 */
data class DetectionResult(
        val form: DetectedForm?,
        val lastFrame: ByteArray,
        val frameWidth: Int,
        val frameHeight: Int)
