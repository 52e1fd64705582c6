package io.gallero.sdk.camera

import android.graphics.PointF

/**
 * Gets each taken picture (JPEG) with its orientation, the finder's corners (relative 0..1, empty
 * without a finder) and whether it was taken automatically.
 */
interface BasePictureCallback {
    /**
     * CameraView passes an empty array, never null, when the device returns no picture data.
     */
    fun onPictureTakenInternal(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>,
                               isCapturedAutomatically: Boolean)
}
