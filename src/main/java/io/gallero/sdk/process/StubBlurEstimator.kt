/*
 * Implements BlurEstimator without reading any input, so every format gives an estimate of 0f
 * regardless of image content.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class StubBlurEstimator : BlurEstimator {
    override fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float = 0f

    override fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float = 0f

    override fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float = 0f

    override fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float = 0f
}
