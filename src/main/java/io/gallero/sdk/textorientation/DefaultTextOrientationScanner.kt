/*
 * Runs text orientation recognition through one TextOrientationRecognizer, built at construction
 * from the OCR blob directory; both recognize methods pass their arguments to it unchanged.
 */
package io.gallero.sdk.textorientation

import android.graphics.Bitmap
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.textorientation.TextOrientationRecognizer
import io.gallero.textorientation.model.TextOrientation
import java.io.IOException

internal class DefaultTextOrientationScanner(
    blobManager: BlobManager
) : TextOrientationScanner {

    private val recognizer: TextOrientationRecognizer = TextOrientationRecognizer(
        try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR blob is not available.")
        }
    )

    override fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation =
            recognizer.recognizeBitmap(bitmap, requestedConfidence)

    override fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): TextOrientation =
            recognizer.recognizeJPEG(jpeg, width, height, requestedConfidence)
}
