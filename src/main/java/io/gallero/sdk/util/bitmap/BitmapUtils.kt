/*
 * Two bitmap helpers: one shrinks a bitmap to fit a box without changing its aspect ratio, the
 * other turns any Drawable into a Bitmap. Both may hand back an existing bitmap rather than a new
 * one, so callers must not assume they own or may recycle the result.
 */
package io.gallero.sdk.util.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.min

object BitmapUtils {

    /**
     * Shrinks [bitmap], keeping its aspect ratio, until it fits into maxWidth x maxHeight; a bitmap
     * that fits already is returned as it is.
     */
    @JvmStatic
    fun scaleIfNeeded(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
        // The smaller ratio wins so both sides fit. For example, 4000x3000 into 1000x1000 gives
        // min(0.25, 0.333) = 0.25 and a 1000x750 result.
        val scale = min(maxWidth.toDouble() / bitmap.width, maxHeight.toDouble() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true
        )
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // This returns the drawable's own bitmap, not a copy.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without an intrinsic size report -1, which coerceAtLeast turns into a 1x1
        // bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Drawables paint into their bounds, so without this the canvas would stay blank.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
