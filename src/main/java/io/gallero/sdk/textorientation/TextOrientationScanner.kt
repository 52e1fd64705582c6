package io.gallero.sdk.textorientation

import android.graphics.Bitmap
import io.gallero.textorientation.model.TextOrientation

/**
 * Recognizes the orientation of the text in an image.
 */
interface TextOrientationScanner {
    /**
     * requestedConfidence is passed through with the bitmap to the orientation recognition.
     */
    fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation

    fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): TextOrientation
}
