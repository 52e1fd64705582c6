package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

/**
 * Entry points for medical certificate recognition; each input format has its own method and every
 * method may return null instead of a result.
 */
interface MedicalCertificateRecognizer {

    /**
     * Short form for NV21 camera frames; takes no crop, patient-info, barcode or visible-area
     * options, so callers needing those must use the longer overload.
     */
    fun recognizeMc(nv21: ByteArray, width: Int, height: Int, orientation: Int): MedicalCertificateRecognizerResult?
    fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        returnCroppedDocument: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognize medical certificate image as BGR.
     * @param bgr byte array of BGR image
     * @param width image px width
     * @param height image px height
     * @param orientation orientation of the image
     * @param shouldCropDocument crop document if true. Defaults to true.
     * @param returnCroppedDocument return cropped document if true. Defaults to true.
     * @param recognizePatientInfo recognize patient info if true. Defaults to true.
     * @param recognizeBarcode recognize barcode info if true. Defaults to true.
     * @return medical certificate image recognition result along with optional cropped image.
     */
    fun recognizeMcBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        shouldCropDocument: Boolean = true,
        returnCroppedDocument: Boolean = true,
        recognizePatientInfo: Boolean = true,
        recognizeBarcode: Boolean = true
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognize information of a medical certificate bitmap.
     * @param image medical certificate image as bitmap
     * @param orientation orientation of the medical certificate image
     * @param shouldCropDocument crop document if true. Defaults to true.
     * @param returnCroppedDocument return cropped document if true. Defaults to true.
     * @param recognizePatientInfo recognize patient info if true. Defaults to true.
     * @param recognizeBarcode recognize barcode info if true. Defaults to true.
     * @return medical certificate image recognition result along with optional cropped image.
     */
    fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean = true,
        returnCroppedDocument: Boolean = true,
        recognizePatientInfo: Boolean = true,
        recognizeBarcode: Boolean = true
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognize information of a medical certificate JPEG image.
     * @param image JPEG image's byte array
     * @param orientation orientation of the medical certificate image
     * @param shouldCropDocument crop document if true. Defaults to true.
     * @param returnCroppedDocument return cropped document if true. Defaults to true.
     * @param recognizePatientInfo recognize patient info if true. Defaults to true.
     * @param recognizeBarcode recognize barcode info if true. Defaults to true.
     * @return medical certificate image recognition result along with optional cropped image.
     */
    fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        shouldCropDocument: Boolean = true,
        returnCroppedDocument: Boolean = true,
        recognizePatientInfo: Boolean = true,
        recognizeBarcode: Boolean = true
    ): MedicalCertificateRecognizerResult?

}
