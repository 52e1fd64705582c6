/*
 * Wraps nullable detector output so that a null polygon or token list becomes an empty list and a
 * null pattern center becomes a default PointF.
 */
package io.gallero.sdk.core.payformscanner.model

import android.graphics.PointF

/**
 * Detected pay-form in the image
 */
class DetectedForm(polygon: List<PointF>?, tokens: List<Token>?, valid: Boolean, patternCenter: PointF?) {
    val polygon: List<PointF> = polygon ?: emptyList()
    val tokens: List<Token> = tokens ?: emptyList()
    val isValid: Boolean = valid
    val patternCenter: PointF = patternCenter ?: PointF()
}
