/*
 * Implements the scanner without recognizing anything. Every method queries the optional
 * SapManager about the EHIC recognition license and discards the answer, and every recognize
 * method returns null.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager

import io.gallero.sap.SapFeature

/**
 * With a null sapManager, every call does nothing except return null where a result is expected.
 */
class StubHealthInsuranceCardScanner(private val sapManager: SapManager?) : HealthInsuranceCardScanner {

    override fun clear() {
        // clear performs only the license query.
        sapManager?.checkFeatureLicense(SapFeature.EHICRecognition)
    }

    override fun recognizeBitmap(image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.EHICRecognition)
        return null
    }

    override fun recognizeJPEG(image: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.EHICRecognition)
        return null
    }

    override fun recognizeNv21(image: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.EHICRecognition)
        return null
    }

    override fun recognizeNv21WithFinderOverlay(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect): HealthInsuranceCardRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.EHICRecognition)
        return null
    }
}
