/*
 * Declares the health insurance card recognition contract: one method per image source (Bitmap,
 * JPEG bytes, NV21 frames, NV21 limited to a finder area), plus clear.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

interface HealthInsuranceCardScanner {
    fun clear()
    /**
     * Each recognize method may return null; the stub implementation always does.
     */
    fun recognizeBitmap(image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult?
    fun recognizeJPEG(image: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult?
    fun recognizeNv21(image: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult?
    fun recognizeNv21WithFinderOverlay(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect): HealthInsuranceCardRecognitionResult?
}
