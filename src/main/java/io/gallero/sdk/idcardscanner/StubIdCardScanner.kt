package io.gallero.sdk.idcardscanner

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Stub implementation of [IdCardScanner] that never finds a document.
 */
class StubIdCardScanner internal constructor() : IdCardScanner {

    /**
     * Attempts to find document on bitmap
     * @param shouldRecognize[Optional] Bool flag whether or not perform OCR on recognized documents (used for task optimisation)
     * @param orientation[Optional] Current sensor orientation
     */
    override fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): IdScanResult? {
        return null
    }

    /**
     * Attempts to find document on NV21 image
     * @param shouldRecognize[Optional] Bool flag whether or not perform OCR on recognized documents (used for task optimisation)
     * @param orientation[Optional] Current sensor orientation
     */
    override  fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?,
        shouldRecognize: Boolean
    ): IdScanResult? {
        return null
    }

    /**
     * Attempts to find document on jpeg image
     * @param shouldRecognize[Optional] Bool flag whether or not perform OCR on recognized documents (used for task optimisation)
     * @param orientation[Optional] Current sensor orientation
     */
    override fun scanJpeg(
        jpeg: ByteArray,
        shouldRecognize: Boolean,
        orientation: Int
    ): IdScanResult? {
        return null
    }

    /**
     * Acceptable document types for recognition
     * Default value is an empty list
     */
    override var acceptedDocumentTypes: List<IdScanResult.DocumentType>  = emptyList()

    /**
     * Required focus sharpness for recognition [threshold 0-100]
     * Default value 0
     */
    override var acceptedSharpnessScore: Float = 0f
}
