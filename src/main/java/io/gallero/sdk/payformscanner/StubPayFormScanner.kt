/*
 * Implements PayFormScanner without doing any detection. Each of the five methods runs only the
 * PayformDetection license check on the optional SapManager and returns null. With a null
 * SapManager the check is skipped as well. A frame handler that receives null returns false
 * without dispatching anything.
 */
package io.gallero.sdk.payformscanner

import io.gallero.sap.SapManager
import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

import io.gallero.sap.SapFeature

internal class StubPayFormScanner(private val sapManager: SapManager?): PayFormScanner {

    override fun preVerifyForm(image: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult?  {
        // Whatever the check returns is not used, so a passed check and a failed check both end in
        // null.
        sapManager?.checkFeatureLicense(SapFeature.PayformDetection)
        return null
    }

    override fun preVerifyFormBGR(image: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult?  {
        sapManager?.checkFeatureLicense(SapFeature.PayformDetection)
        return null
    }

    override fun recognizeForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.PayformDetection)
        return null
    }

    override fun recognizeFormBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.PayformDetection)
        return null
    }

    override fun recognizeFormJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.PayformDetection)
        return null
    }
}
