/*
 * Estimates blur through a single NativeBlurEstimator created together with this object. Each
 * method forwards its arguments unchanged and returns the native result. The four methods accept
 * NV21 frames, BGR buffers, Bitmaps or JPEG bytes, and each takes an orientation.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class DefaultBlurEstimator : BlurEstimator {

    private var nativeBlurEstimator = NativeBlurEstimator()

    override fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return nativeBlurEstimator.estimate(nv21, width, height, orientation)
    }

    override fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return nativeBlurEstimator.estimateInBGR(bgr, width, height, orientation)
    }

    override fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return nativeBlurEstimator.estimateInBitmap(bitmap, orientation)
    }

    override fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return nativeBlurEstimator.estimateInJPEG(jpeg, width, height, orientation)
    }
}
