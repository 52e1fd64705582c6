package io.gallero.mcscanner

import android.graphics.Bitmap

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

import core.NativeInstance

/**
 * Native lifetime is handled by NativeInstance through the ctor and dtor overrides below.
 */
class MedicalCertificateRecognizer(@JvmField val tessDataPath: String): NativeInstance() {

    private external fun ctor(tessDataPath: String): Long
    private external fun recognize(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean,
                                   recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    /**
     * Unlike the nv21 calls, the jpeg, bitmap and bgr variants take shouldCropDocument, so
     * cropping can be chosen per call.
     */
    private external fun recognizeJpeg(coreInstancePtr: Long, bgr: ByteArray, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
                                       recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    private external fun recognizeBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
                                         recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    private external fun recognizeBgr(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
                                      recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    /**
     * The area is given as left, top, width and height, not as right and bottom edges.
     */
    private external fun recognizeInArea(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean,
                                         areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int): MedicalCertificateRecognizerResultInfo


    /**
     * Supplies the native handle to NativeInstance, using the tessDataPath given at construction.
     */
    override fun ctor(): Long {
        return ctor(tessDataPath)
    }

    external override fun dtor(nativeImplPtr: Long)
}
