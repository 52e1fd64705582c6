/*
 * The preVerify calls return only a DetectionResult, the recognize calls a
 * PayFormRecognitionResult, both nullable. That DetectionResult comes from the payformscanner core
 * package, not the contour detector's enum.
 */
package io.gallero.sdk.payformscanner

import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

/**
 * Detects a pay form in a frame and recognizes its fields.
 */
interface PayFormScanner {
    /**
     * Pre-verification takes NV21 or BGR bytes only; JPEG input is accepted by recognition alone.
     */
    fun preVerifyForm(nv21: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult?

    fun preVerifyFormBGR(bgr: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult?

    fun recognizeForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?

    fun recognizeFormBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?

    fun recognizeFormJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?
}
