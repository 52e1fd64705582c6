/*
 * Every call takes the pixels with an orientation and returns a nullable
 * DisabilityCertificateRecognizerResultInfo, so callers must handle null. NV21, BGR and JPEG bytes
 * also need width and height, while a Bitmap carries its own size.
 */
package io.gallero.sdk.dcscanner

import android.graphics.Bitmap
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo

/**
 * Recognises Disability Certificates in camera frames and images; the detectAndRecognize variants
 * also return the document image.
 */
interface DCScanner {

    /**
     * Only Bitmap and JPEG input have a detectAndRecognize form; NV21 and BGR frames can only go
     * through the recognize calls.
     */
    fun detectAndRecognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo?

    fun detectAndRecognizeDCJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo?

    fun recognizeDC(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo?

    fun recognizeDCBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo?

    fun recognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo?

    fun recognizeDCJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo?
}
