/*
 * The helper goes NV21 to JPEG in memory, decodes that JPEG to a Bitmap and then rotates it, so
 * each call pays one encode and one decode and the result carries JPEG loss.
 */
package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/**
 * Conversions of camera preview frames.
 */
object PreviewImageUtil {

    /**
     * Quality on the 0 to 100 scale that compressToJpeg takes.
     */
    private const val JPEG_QUALITY = 90

    /**
     * The NV21 frame as a bitmap, turned clockwise by [frameOrientation] degrees so that it
     * stands upright.
     */
    @JvmStatic
    fun convertNV21ToBitmap(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): Bitmap {
        val jpeg = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(Rect(0, 0, width, height), JPEG_QUALITY, jpeg)
        val bytes = jpeg.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Multiples of 360 return the decoded bitmap itself. A value of 90 instead builds a new
        // bitmap with width and height swapped, so 640x480 becomes 480x640.
        if (frameOrientation % 360 == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(frameOrientation.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
