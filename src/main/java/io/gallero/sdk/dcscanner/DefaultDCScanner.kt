/*
 * Adapts a DisabilityCertificateRecognizer to the DCScanner interface. A single recognizer is
 * created at construction and given the path of the OCR blobs directory from the BlobManager. Each
 * of the six methods forwards its image data, dimensions and orientation unchanged. Each returns
 * the recognizer's result directly, null included. The detectAndRecognize methods and the
 * recognize methods map one to one onto the recognizer methods of the same name.
 */
package io.gallero.sdk.dcscanner

import android.graphics.Bitmap
import io.gallero.dcscanner.DisabilityCertificateRecognizer
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.dc.DCBlobRuntimeException
import java.io.IOException

class DefaultDCScanner(blobManager: BlobManager) :
    DCScanner {

    /**
     * If resolving the OCR directory throws IOException, construction fails with
     * DCBlobRuntimeException, so no DefaultDCScanner exists without its OCR blobs.
     */
    private val recognizer = DisabilityCertificateRecognizer(
        try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw DCBlobRuntimeException("DC Scanner OCR blob is not available.")
        }
    )

    override fun detectAndRecognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.detectAndRecognizeDCBitmap(image, orientation)
    }

    override fun detectAndRecognizeDCJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.detectAndRecognizeDCJPEG(image, width, height, orientation)
    }

    override fun recognizeDC(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.recognizeDC(nv21, width, height, orientation)
    }

    override fun recognizeDCBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.recognizeDCBGR(bgr, width, height, orientation)
    }

    override fun recognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.recognizeDCBitmap(image, orientation)
    }

    override fun recognizeDCJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        return recognizer.recognizeDCJPEG(image, width, height, orientation)
    }
}
