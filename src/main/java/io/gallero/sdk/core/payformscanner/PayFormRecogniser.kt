package io.gallero.sdk.core.payformscanner

import io.gallero.sdk.core.payformscanner.model.DetectedForm
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.core.payformscanner.model.RecognizedField

/**
 * Processor that does Pay Form detection and recognition for passed frames
 */
class PayFormRecogniser(tessDataPath: String, banksFilePath: String) {
    /**
     * Used for pointing C++ side detector object.
     */
    private val recognizerPtr: Long = ctor(tessDataPath, banksFilePath)

    /**
     * Pre-verifies a given image for a banking document.
     * The image must be in NV21 format (YUV arrangement).
     *
     * @param image image data in NV21 (YUV) format
     * @param previewWidth image width
     * @param previewHeight image height
     * @param orientation image orientation
     * @return result of the verification step
     */
    fun preVerifyForm(image: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult {
        // The caller's array is passed on as lastFrame, so later writes to it by the caller also
        // change what the result holds.
        return DetectionResult(
            detect(recognizerPtr, image, previewWidth, previewHeight, orientation),
            image,
            previewWidth,
            previewHeight
        )
    }

    /**
     * Pre-verifies a given image for a banking document.
     * The image must be in BGR format.
     *
     * @param image image data in BGR format
     * @param previewWidth image width
     * @param previewHeight image height
     * @param orientation image orientation
     * @return result of the verification step
     */
    fun preVerifyFormBGR(image: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult {
        // Same as preVerifyForm, but the native side gets BGR bytes; lastFrame keeps that BGR
        // buffer, not NV21.
        return DetectionResult(
                detectBGR(recognizerPtr, image, previewWidth, previewHeight, orientation),
                image,
                previewWidth,
                previewHeight
        )
    }

    /**
     * Recognizes pay form fields from a given NV21 image.
     *
     * @param nv21 image data in NV21 (YUV) format
     * @param width image width
     * @param height image height
     * @param orientation image orientation
     * @return recognized fields
     */
    fun recognizeForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult {
        // A null list from the native side becomes an empty result, so callers never see null
        // fields.
        return PayFormRecognitionResult(recognize(recognizerPtr, nv21, width, height, orientation) ?: emptyList())
    }

    /**
     * Recognizes pay form fields from a given BGR image.
     *
     * @param bgr image data in BGR format
     * @param width image width
     * @param height image height
     * @param orientation image orientation
     * @return recognized fields
     */
    fun recognizeFormBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult {
        // Null from native recognition maps to an empty field list, as for NV21.
        return PayFormRecognitionResult(recognizeBGR(recognizerPtr, bgr, width, height, orientation) ?: emptyList())
    }

    /**
     * Recognizes pay form fields from a given JPEG image.
     *
     * @param jpeg image data in JPEG format
     * @param width image width
     * @param height image height
     * @param orientation image orientation
     * @return recognized fields
     */
    fun recognizeFormJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult {
        // Width, height and orientation are passed along with the JPEG bytes, and a null native
        // result yields an empty list.
        return PayFormRecognitionResult(recognizeJPEG(recognizerPtr, jpeg, width, height, orientation) ?: emptyList())
    }

    /**
     * Releases the native recognizer when the object is collected; recognizerPtr must not be used
     * after this runs.
     */
    fun finalize() {
        // Frees the native object created by ctor in the property initializer; it runs once per
        // instance.
        dtor(recognizerPtr)
    }

    /**
     * Creates pay form detector object. Call this method before any usage of detect()
     *
     * @return detector pointer
     */
    private external fun ctor(tessdataPath: String, banksFilePath: String): Long

    /**
     * Returns null when no form is found, which DetectionResult stores as a null form.
     */
    private external fun detect(recognizerPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): DetectedForm?

    private external fun detectBGR(recognizerPtr: Long, bgrData: ByteArray, width: Int, height: Int, orientation: Int): DetectedForm?

    private external fun recognize(recognizerPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): List<RecognizedField>?

    private external fun recognizeBGR(recognizerPtr: Long, bgrData: ByteArray, width: Int, height: Int, orientation: Int): List<RecognizedField>?

    private external fun recognizeJPEG(recognizerPtr: Long, jpegData: ByteArray, width: Int, height: Int, orientation: Int): List<RecognizedField>?

    private external fun dtor(recognizerPtr: Long)
}
