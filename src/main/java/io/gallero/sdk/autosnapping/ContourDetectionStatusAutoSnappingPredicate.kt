package io.gallero.sdk.autosnapping

import io.gallero.sdk.camera.autosnapping.IAutoSnappingPredicate
import io.gallero.sdk.core.contourdetector.DetectionResult

import java.util.concurrent.atomic.AtomicInteger

/**
 * This class checks if document was detected and returns true if the [OK_DETECTIONS_COUNT_FOR_AUTOSNAP] results before were ok as well
 */
internal class ContourDetectionStatusAutoSnappingPredicate : IAutoSnappingPredicate<DetectionResult> {
    private var ignoredBadAspectRatio : Boolean = IGNORE_ASPECT_RATIO_DEFAULT
    private val okDetectionCount = AtomicInteger(0)

    override fun checkState(param: DetectionResult): Boolean {
        // OK_BUT_BAD_ASPECT_RATIO counts as ok only when the ignore flag is set; any other status
        // breaks the streak.
        val currentDetectionStatusOK = (param == DetectionResult.OK) ||
                (ignoredBadAspectRatio && param == DetectionResult.OK_BUT_BAD_ASPECT_RATIO)

        // The count is read before this frame is counted, so with the threshold 2 the third
        // consecutive ok frame is the first to return true.
        val okDetectionCountStatus = (okDetectionCount.get() >= OK_DETECTIONS_COUNT_FOR_AUTOSNAP)

        if(currentDetectionStatusOK && okDetectionCountStatus) {
            return true
        }
        else if (currentDetectionStatusOK) {
            // Once the threshold is reached the counter stops growing, so it cannot overflow on a
            // long run of ok frames.
            okDetectionCount.incrementAndGet()
        }
        else {
            okDetectionCount.set(0)
        }
        return false
    }

    /**
     * if [ignoreBadAspectRatio] is set to true DetectionResult.OK_BUT_BAD_ASPECT_RATIO is handled as DetectionResult.OK
     * Auto-snapping countdown goes on if aspect ratio is not satisfying the parameter.
     */
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        ignoredBadAspectRatio = ignoreBadAspectRatio
    }

    private companion object {
        const val IGNORE_ASPECT_RATIO_DEFAULT = false
        const val OK_DETECTIONS_COUNT_FOR_AUTOSNAP = 2
    }
}
