/*
 * Implements the recognizer contract without doing any recognition. Each of the five overrides
 * ignores its image and option arguments, asks the SapManager to check the MedicalCertRecognition
 * feature license, and returns null. The safe call skips the check when no SapManager was given,
 * so a null manager still yields null results. Callers of this class always receive null, whatever
 * input format or flags they pass.
 */
package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.sap.SapManager
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

import io.gallero.sap.SapFeature

/**
 * sapManager is a nullable var, but no method here reassigns it; it is only read by the license
 * checks.
 */
class StubMedicalCertificateRecognizer(private var sapManager: SapManager?) : MedicalCertificateRecognizer {

    override fun recognizeMc(nv21: ByteArray, width: Int, height: Int, orientation: Int): MedicalCertificateRecognizerResult? {
        // The license check runs before the null return, so whatever checkFeatureLicense does for
        // this feature happens even though no recognition follows.
        sapManager?.checkFeatureLicense(SapFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMc(nv21: ByteArray, width: Int, height: Int, orientation: Int, recognizePatientInfo: Boolean, returnCroppedDocument: Boolean, recognizeBarcode: Boolean, visibleRect: Rect): MedicalCertificateRecognizerResult? {
        sapManager?.checkFeatureLicense(SapFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMcBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResult? {
        sapManager?.checkFeatureLicense(SapFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMcBitmap(image: Bitmap, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResult? {
        sapManager?.checkFeatureLicense(SapFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMcJpeg(image: ByteArray, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResult? {
        sapManager?.checkFeatureLicense(SapFeature.MedicalCertRecognition)
        return null
    }
}
