/*
 * Estimates image blur in native code for NV21, Bitmap, JPEG or BGR input. Each call passes the
 * same native instance handle and narrows the Double result to Float. The handle is created on
 * construction and released in finalize.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class NativeBlurEstimator {
    /**
     * Created once by ctor() during construction; every calcBlur variant needs it.
     */
    private val corePtr = ctor()

    private external fun ctor(): Long
    private external fun dtor(coreInstancePtr: Long)
    private external fun calcBlur(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): Double
    private external fun calcBlurJPEG(coreInstancePtr: Long, jpeg: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBGR(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): Double

    fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlur(corePtr, nv21, width, height, orientation).toFloat()
    }

    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return calcBlurBitmap(corePtr, bitmap, orientation).toFloat()
    }

    fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurJPEG(corePtr, jpeg, width, height, orientation).toFloat()
    }

    fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurBGR(corePtr, bgr, width, height, orientation).toFloat()
    }

    /**
     * Frees the native instance through dtor; no estimate call may run after this.
     */
    fun finalize() {
        dtor(corePtr)
    }
}
