/*
 * CheckRecognizer that performs no recognition: every method, the setter included, only calls
 * checkFeatureLicense for the Check feature and ignores its answer. All recognition methods return
 * null, so a CheckRecognizerFrameHandler built on it never reports a Success.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.sap.SapManager
import io.gallero.sdk.check.entity.CheckRecognizerResult

import standards.CheckStandard

import io.gallero.sap.SapFeature

class StubCheckRecognizer(private var sapManager: SapManager): CheckRecognizer {

    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, returnImageOnSuccess: Boolean): CheckRecognizerResult? {
        sapManager.checkFeatureLicense(SapFeature.Check)
        // The license check's result is discarded; null is returned whatever it says.
        return null
    }

    override fun recognizeWithFinderOverlay(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, returnImageOnSuccess: Boolean): CheckRecognizerResult? {
        sapManager.checkFeatureLicense(SapFeature.Check)
        return null
    }

    override fun recognizeBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CheckRecognizerResult? {
        sapManager.checkFeatureLicense(SapFeature.Check)
        return null
    }

    override fun recognizeBitmap(image: Bitmap, orientation: Int): CheckRecognizerResult? {
        sapManager.checkFeatureLicense(SapFeature.Check)
        return null
    }

    override fun recognizeJpeg(image: ByteArray, orientation: Int): CheckRecognizerResult? {
        sapManager.checkFeatureLicense(SapFeature.Check)
        return null
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>) {
        // The standards are not stored, so they have no effect on later calls.
        sapManager.checkFeatureLicense(SapFeature.Check)
    }
}
