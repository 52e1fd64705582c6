package io.gallero.sdk.utils

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver

object ViewUtils {

    /**
     * These are the slot positions in the FloatArray kept in the view tag. Save and restore must
     * share this layout.
     */
    private const val TRANSLATION_X_INDEX = 0
    private const val TRANSLATION_Y_INDEX = 1
    private const val SCALE_X_INDEX = 2
    private const val SCALE_Y_INDEX = 3
    private const val ROTATION_INDEX = 4
    private const val ALPHA_INDEX = 5

    val TRANSLATION_DEFAULT = 0f
    val ALPHA_DEFAULT = 1f
    val ALPHA_TRANSPARENT = 0f
    val SCALE_DEFAULT = 1f

    /**
     * Computes the scale needed to fit the rect, rotated by the given angle, into the view's
     * content area (its size minus padding). The view's width and height are used, or its
     * measured size when they are still 0.
     *
     * @param view        The view to which the rect should be fitted.
     * @param imageBounds The rect to fit into the view. It is modified by the rotation.
     * @return Scale of the image view which is used to fit the given rect to this view.
     */
    @JvmStatic
    fun fitRectToView(view: View, rotation: Float, imageBounds: RectF): Float {
        // Width and height are 0 before layout, so the measured size stands in.
        val viewWidth = if (view.width != 0) view.width else view.measuredWidth
        val viewHeight = if (view.height != 0) view.height else view.measuredHeight
        val viewBounds = RectF(
                0f, 0f,
                (viewWidth - view.paddingLeft - view.paddingRight).toFloat(),
                (viewHeight - view.paddingBottom - view.paddingTop).toFloat())

        val matrix = Matrix()
        // imageBounds is replaced by its rotated bounding box. A 100x50 rect rotated 90 becomes
        // 50x100 around the same center.
        matrix.setRotate(rotation, imageBounds.centerX(), imageBounds.centerY())
        matrix.mapRect(imageBounds)
        matrix.reset()
        // FILL scales each axis separately, so the smaller of the two scales is taken as a uniform
        // scale that fits both. Fitting 200x100 into 100x100 gives scaleX 0.5 and scaleY 1, so the
        // result is 0.5.
        matrix.setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.FILL)
        val values = FloatArray(9)
        matrix.getValues(values)

        return Math.min(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
    }

    /**
     * Creates a rect with the bitmap's bounds and calls [fitRectToView].
     */
    fun fitBitmapToView(bitmap: Bitmap?, view: View, rotation: Float): Float {
        if (bitmap == null) {
            // With no bitmap the scale stays 1, meaning no scaling.
            return SCALE_DEFAULT
        }
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        return fitRectToView(view, rotation, rect)
    }

    /**
     * Creates a rect with the drawable's intrinsic bounds and calls [fitRectToView].
     */
    fun fitDrawableToView(drawable: Drawable?, view: View, rotation: Float): Float {
        if (drawable == null) {
            return SCALE_DEFAULT
        }
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        return fitRectToView(view, rotation, rect)
    }

    fun getViewBounds(view: View): Rect {
        val bounds = Rect()
        // The visible part in root-view coordinates. The Boolean result is discarded.
        view.getGlobalVisibleRect(bounds)

        return bounds
    }

    /**
     * Restores view transformations that were saved by the [saveViewTransformation] method.
     */
    fun restoreViewTransformation(view: View) {
        // No tag means nothing was saved, so the view is left unchanged.
        view.tag ?: return

        // A tag of any other type throws IllegalStateException.
        val transform = view.tag as? FloatArray ?: throw IllegalStateException()

        view.translationX = transform[TRANSLATION_X_INDEX]
        view.translationY = transform[TRANSLATION_Y_INDEX]
        view.scaleX = transform[SCALE_X_INDEX]
        view.scaleY = transform[SCALE_Y_INDEX]
        view.rotation = transform[ROTATION_INDEX]
        view.alpha = transform[ALPHA_INDEX]
    }

    /**
     * Saves scale, rotation, translation and alpha parameters of this view to its tag in order to restore it later.
     *
     * @see restoreViewTransformation
     */
    fun saveViewTransformation(view: View) {
        val transform = FloatArray(6)
        transform[TRANSLATION_X_INDEX] = view.translationX
        transform[TRANSLATION_Y_INDEX] = view.translationY
        transform[SCALE_X_INDEX] = view.scaleX
        transform[SCALE_Y_INDEX] = view.scaleY
        transform[ROTATION_INDEX] = view.rotation
        transform[ALPHA_INDEX] = view.alpha

        // Replaces whatever tag the view held before.
        view.tag = transform
    }

    fun postOnPreDraw(view: View, runnable: Runnable) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                try {
                    runnable.run()
                } finally {
                    // Removal sits in finally, so the runnable runs once even if it throws.
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                }

                // Returning true lets the current frame draw.
                return true
            }
        })
    }

    /**
     * Returning false from onCreateActionMode stops the action mode from starting, so no
     * contextual menu appears.
     */
    var DISABLED_ACTIONMODE_CALLBACK: ActionMode.Callback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }

    /**
     * onAnimationFinished runs once per run, even if onAnimationEnd arrives twice. The flag is
     * reset when an animation starts.
     */
    open class DefaultAnimationListener : Animator.AnimatorListener {
        private var ended = false

        override fun onAnimationStart(animator: Animator) {
            ended = false
        }

        override fun onAnimationEnd(animator: Animator) {
            if (ended) return

            onAnimationFinished(animator)
            ended = true
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        open fun onAnimationFinished(animator: Animator) {

        }
    }

    class HardwareLayerAnimationListener(private val view: View) : DefaultAnimationListener() {

        /**
         * The layer type is captured at construction and restored when the animation finishes.
         */
        private val layerType: Int = view.layerType

        override fun onAnimationStart(animation: Animator) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        override fun onAnimationFinished(animation: Animator) {
            view.setLayerType(layerType, null)
        }
    }
}
