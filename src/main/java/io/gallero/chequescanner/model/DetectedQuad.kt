package io.gallero.chequescanner.model

import android.graphics.PointF

import io.gallero.sdk.core.contourdetector.DetectionResult

/**
 * Corner points of the found region together with the detection status.
 */
data class DetectedQuad (
    val points: List<PointF>,
    /** Final status of the detection. */
    val detectionResult: DetectionResult
)
