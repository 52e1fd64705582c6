/*
 * Implements DCScanner without recognition. Each method runs the DisabilityCertRecognition license
 * check when a SapManager was supplied and always returns null. With the no-argument constructor
 * there is no manager, so each method does nothing but return null. Paired with
 * DCScannerFrameHandler, the null result makes handleFrame return false without notifying
 * handlers.
 */
package io.gallero.sdk.dcscanner

import android.graphics.Bitmap
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo
import io.gallero.sap.SapManager
import io.gallero.sap.SapFeature as SdkFeature

/**
 * The manager is nullable so the stub can be built without one; each method uses a safe call on
 * it.
 */
class StubDCScanner(private val sapManager: SapManager?) :
    DCScanner {
    /**
     * Builds a stub with no SapManager, so every method skips the license check entirely.
     */
    constructor(): this(null)

    override fun detectAndRecognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        // The check's boolean is discarded, so the result is null whether or not the feature is
        // licensed.
        sapManager?.checkFeature(SdkFeature.DisabilityCertRecognition)
        return null
    }

    override fun detectAndRecognizeDCJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        sapManager?.checkFeature(SdkFeature.DisabilityCertRecognition)
        return null
    }

    override fun recognizeDC(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        sapManager?.checkFeature(SdkFeature.DisabilityCertRecognition)
        return null
    }

    override fun recognizeDCBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        sapManager?.checkFeature(SdkFeature.DisabilityCertRecognition)
        return null
    }

    override fun recognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        sapManager?.checkFeature(SdkFeature.DisabilityCertRecognition)
        return null
    }

    override fun recognizeDCJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo? {
        sapManager?.checkFeature(SdkFeature.DisabilityCertRecognition)
        return null
    }
}
