/*
 * Wraps a native cheque recognizer. Construction calls ctor with the model file path and keeps the
 * returned handle. Each public recognize method passes that handle, the image data and the
 * orientation to a matching external function, which returns a Result. finalize hands the handle
 * to dtor when the object is collected.
 */
package io.gallero.chequescanner

import android.graphics.Bitmap

import io.gallero.chequescanner.model.Result

class ChequeRecognizer(modelFilePath: String) {

    /**
     * Set once in init from ctor, and passed to every native call. The native side resolves the
     * recognizer from this handle.
     */
    private val instancePtr: Long;

    /**
     * Runs when the garbage collector collects this object. After dtor, the handle must not be
     * passed to any native call again.
     */
    fun finalize() {
        dtor(instancePtr);
    }

    /**
     * Takes NV21 bytes with their width and height. Orientation is passed through unchanged to the
     * native code.
     */
    fun recognizeCheque(nv21: ByteArray, width: Int, height: Int, orientation: Int) : Result {
        return recognize(instancePtr, nv21, width, height, orientation)
    }

    fun recognizeChequeBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int) : Result {
        return recognizeBGR(instancePtr, bgr, width, height, orientation)
    }

    fun recognizeChequeBitmap(image: Bitmap, orientation: Int) : Result {
        return recognizeBitmap(instancePtr, image, orientation)
    }

    fun recognizeChequeJPEG(bgr: ByteArray, width: Int, height: Int, orientation: Int): Result {
       return recognizeJPEG(instancePtr, bgr, width, height, orientation)
    }

    private external fun ctor(modelFilePath: String): Long;

    private external fun dtor(coreInstancePtr: Long);

    private external fun recognize(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): Result;

    private external fun recognizeBGR(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): Result;

    private external fun recognizeBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int): Result;

    private external fun recognizeJPEG(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): Result;

    /**
     * Creates the native instance from the model path before any recognize method can run.
     */
    init {
        instancePtr = ctor(modelFilePath)
    }
}
