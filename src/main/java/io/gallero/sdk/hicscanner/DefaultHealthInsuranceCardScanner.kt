/*
 * Adapts HICRecognizer to the HealthInsuranceCardScanner interface. It resolves the OCR blob
 * directory once, at construction, and hands that path to the recognizer. Every scan method then
 * forwards directly to the matching detect-and-recognize call, so results and nulls come back from
 * the recognizer unchanged.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.hicscanner.HICRecognizer
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ehic.EhicBlobRuntimeException

import java.io.IOException

class DefaultHealthInsuranceCardScanner(blobManager: BlobManager) : HealthInsuranceCardScanner {

    /**
     * An IOException while locating the blob directory is rethrown as EhicBlobRuntimeException, so
     * construction fails before any recognizer is created.
     */
    private val blobPath: String? = try {
        blobManager.ocrBlobsDirectory.path
    } catch (e: IOException) {
        throw EhicBlobRuntimeException("HIC scanner OCR blob is not available.")
    }

    private val recognizer = HICRecognizer(blobPath ?: "")

    override fun clear() = recognizer.clear()
    override fun recognizeBitmap(image: Bitmap, orientation: Int) =
        recognizer.detectAndRecognizeFromBitmap(image, orientation)

    override fun recognizeJPEG(image: ByteArray, orientation: Int) =
        recognizer.detectAndRecognizeFromJPEG(image, orientation)

    override fun recognizeNv21(image: ByteArray, width: Int, height: Int, orientation: Int) =
        recognizer.detectAndRecognizeFromNV21(image, width, height, orientation)

    /**
     * The native call takes the finder rectangle before the orientation, which is the reverse of
     * this method's parameter order.
     */
    override fun recognizeNv21WithFinderOverlay(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect
    ) = recognizer.detectAndRecognizeInAreaFromNV21(
        image,
        width,
        height,
        finderRect,
        orientation
    )
}
