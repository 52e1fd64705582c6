/*
 * Binds a medical certificate recognizer to native code created from a tessdata path. It
 * subclasses NativeInstance, supplying the ctor and dtor overrides. runRecognition hands a native
 * handle to a task supplied by the caller and casts whatever the task returns to the result type.
 * The private natives differ by input: NV21 frames with or without an area, BGR buffers with
 * dimensions, JPEG bytes, or a Bitmap. Because they are private, the static companion functions
 * are the only way outside this class to reach them.
 */
package io.gallero.mcscanner

import android.graphics.Bitmap

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

import jni.bridge.core.NativeInstance

class MedicalCertificateRecognizer(@JvmField val tessDataPath: String): NativeInstance() {

    private external fun ctor(tessDataPath: String): Long
    /**
     * This is the NV21 frame path. Unlike the BGR, JPEG and Bitmap variants, it takes no
     * shouldCropDocument flag.
     */
    private external fun recognize(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean,
                                   recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    /**
     * Takes encoded image bytes only, so no width or height is passed; f supplies its jpeg array
     * as this parameter.
     */
    private external fun recognizeJpeg(coreInstancePtr: Long, bgr: ByteArray, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
                                       recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    private external fun recognizeBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
                                         recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    private external fun recognizeBgr(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
                                      recognizePatientInfo: Boolean, recognizeBarcode: Boolean): MedicalCertificateRecognizerResultInfo

    /**
     * Takes the same arguments as recognize, plus an area given as left, top, width and height.
     */
    private external fun recognizeInArea(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean,
                                         areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int): MedicalCertificateRecognizerResultInfo


    /**
     * Supplies the base class's handle by passing tessDataPath to the private native ctor
     * overload.
     */
    override fun ctor(): Long {
        return ctor(tessDataPath)
    }

    external override fun dtor(nativeImplPtr: Long)

    /** Runs one recognition task (app/certificate) on a fresh native instance. */
    fun runRecognition(task: (Long) -> Any?): MedicalCertificateRecognizerResultInfo? =
        runDisposing { task(it) as MedicalCertificateRecognizerResultInfo? }

    /** The tasks' entries to the private natives, one per input kind. */
    companion object {
        /**
         * Callable as a static method from Java. As a companion member it may call r's private
         * natives, passing p as the native handle with every other argument unchanged.
         */
        @JvmStatic
        fun b(r: MedicalCertificateRecognizer, p: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int,
              returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean) =
            r.recognize(p, nv21, width, height, orientation, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)

        /**
         * Forwards raw BGR bytes with their width and height to recognizeBgr, argument for
         * argument.
         */
        @JvmStatic
        fun c(r: MedicalCertificateRecognizer, p: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int, shouldCropDocument: Boolean,
              returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean) =
            r.recognizeBgr(p, bgr, width, height, orientation, shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)

        /**
         * Passes a Bitmap without any separate width or height.
         */
        @JvmStatic
        fun d(r: MedicalCertificateRecognizer, p: Long, image: Bitmap, orientation: Int, shouldCropDocument: Boolean,
              returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean) =
            r.recognizeBitmap(p, image, orientation, shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)

        /**
         * The four area values go last, in left, top, width, height order, matching
         * recognizeInArea. For example, 10, 20, 300, 200 arrive there as its final four arguments.
         */
        @JvmStatic
        fun e(r: MedicalCertificateRecognizer, p: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, returnCroppedDocument: Boolean,
              recognizePatientInfo: Boolean, recognizeBarcode: Boolean, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int) =
            r.recognizeInArea(p, nv21, width, height, orientation, returnCroppedDocument, recognizePatientInfo, recognizeBarcode,
                areaLeft, areaTop, areaWidth, areaHeight)

        /**
         * Sends the JPEG bytes to recognizeJpeg, with the orientation and all four flags forwarded
         * unchanged.
         */
        @JvmStatic
        fun f(r: MedicalCertificateRecognizer, p: Long, jpeg: ByteArray, orientation: Int, shouldCropDocument: Boolean,
              returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean) =
            r.recognizeJpeg(p, jpeg, orientation, shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)
    }
}
