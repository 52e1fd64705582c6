/*
 * Turns the internal picture callback into a simpler one: the orientation and the
 * automatic-capture flag are packed into a CaptureInfo before onPictureTaken is called. NULL is a
 * shared callback that ignores every picture.
 */
package io.gallero.sdk.camera

import android.graphics.PointF

abstract class PictureCallback : BasePictureCallback {

    companion object {

        @JvmField
        val NULL: PictureCallback = object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {}
        }
    }

    abstract fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)

    override fun onPictureTakenInternal(image: ByteArray, imageOrientation: Int,
                                        finderRect: List<PointF>, isCapturedAutomatically: Boolean) {
        onPictureTaken(image, CaptureInfo(imageOrientation, isCapturedAutomatically))
    }
}
