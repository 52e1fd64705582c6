/*
 * Builds one PayFormRecogniser from two blob paths supplied by the BlobManager, then forwards
 * every preview check and recognition call to it unchanged. The constructor looks up the OCR blobs
 * directory first and the banks data file second. An IOException from either lookup becomes its
 * own runtime exception, so construction fails before any recogniser exists. The five scanning
 * methods pass the image bytes, dimensions and orientation straight through and return whatever
 * the recogniser returns, null included.
 */
package io.gallero.sdk.payformscanner

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.core.payformscanner.PayFormRecogniser
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.sdk.exceptions.payform.PayformBlobRuntimeException

import java.io.IOException

/**
 * Default Pay Form Scanner
 */
internal class DefaultPayFormScanner(blobManager: BlobManager): PayFormScanner {

    /**
     * Assigned once in init, and every scanning call goes through it.
     */
    private val recogniser: PayFormRecogniser


    init {
        val ocrBlobDir = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR blobs directory is not available.")
        }

        val payFormBlobFile = try {
            blobManager.banksDataFile.path
        } catch (e: IOException) {
            throw PayformBlobRuntimeException("Banks data file is not available.")
        }

        // Reached only when both path lookups succeeded, so the recogniser always gets two
        // resolved paths.
        recogniser = PayFormRecogniser(ocrBlobDir, payFormBlobFile)
    }


    override fun preVerifyForm(nv21: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult? {
        return recogniser.preVerifyForm(nv21, previewWidth, previewHeight, orientation)
    }

    override fun preVerifyFormBGR(bgr: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult? {
        return recogniser.preVerifyFormBGR( bgr, previewWidth, previewHeight, orientation)
    }

    override fun recognizeForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        return recogniser.recognizeForm(nv21, width, height, orientation)
    }

    override fun recognizeFormBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        return recogniser.recognizeFormBGR( bgr, width, height, orientation)
    }

    override fun recognizeFormJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        return recogniser.recognizeFormJPEG( jpeg, width, height, orientation)
    }
}
