package io.gallero.sdk.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * Shows the image set on it magnified around a point while a polygon corner is dragged; the point
 * is given relative to the image (0..1).
 */
class MagnifierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ImageView(context, attrs) {

    private val zoomMatrix = Matrix()
    private var imageRotation = 0f

    init {
        // The MATRIX scale type makes the view draw with imageMatrix, which drawMagnifier sets.
        scaleType = ScaleType.MATRIX
        visibility = View.INVISIBLE
    }

    fun setImageRotation(rotation: Float) {
        imageRotation = rotation
    }

    /**
     * Centres the image point under this view at MAGNIFICATION times the view's fit, turned as
     * the edited image is.
     */
    fun drawMagnifier(point: PointF) {
        val image = drawable ?: return
        // Before layout, or with a sizeless drawable, the scale would be infinite or zero.
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        // For a 200x200 view and a 1000x500 image, max(0.2, 0.4) is 0.4, and times 2 that gives
        // 0.8.
        val scale = MAGNIFICATION * maxOf(width.toFloat() / image.intrinsicWidth, height.toFloat() / image.intrinsicHeight)
        zoomMatrix.reset()
        // Moving the point to the origin first makes scale and rotation pivot on it. The last step
        // moves it to the view centre.
        zoomMatrix.postTranslate(-point.x * image.intrinsicWidth, -point.y * image.intrinsicHeight)
        zoomMatrix.postScale(scale, scale)
        zoomMatrix.postRotate(imageRotation)
        zoomMatrix.postTranslate(width / 2f, height / 2f)
        imageMatrix = zoomMatrix
        visibility = View.VISIBLE
        invalidate()
    }

    fun eraseMagnifier() {
        visibility = View.INVISIBLE
    }

    companion object {
        private const val MAGNIFICATION = 2f
    }
}
