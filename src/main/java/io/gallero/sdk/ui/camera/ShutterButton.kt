/*
 * Draws a round shutter control that switches between an animated auto button and a static manual
 * button, handling only appearance and not what a press does. The constructor inflates the layout,
 * binds its views, applies the drawable, colors and starting mode from XML attributes, and then
 * builds two endless rotation animators for the auto images. showAutoButton and showManualButton
 * change the mode, swap visibility and start or cancel those animators, while onDetachedFromWindow
 * cancels any that are still running. The constructor only sets the mode, so the auto rings stay
 * still until showAutoButton is called.
 */
package io.gallero.sdk.ui.camera

import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import io.gallero.sdk.common.R

/**
 * A view which encapsulates the two shutter button types as well as show/hide toggling logic
 * Note that this does not handle any of the underlying button functionality, it merely does
 * UI handling
 */
internal class ShutterButton : FrameLayout {

    // Views
    private val autoOuterImage: ImageView
    private val autoInnerImage: ImageView
    private val manualImage: ImageView

    private val autoButton: View
    private val manualButton: View

    // State
    private var mode: Mode
    /**
     * Built once at the end of the constructor and reused by every mode switch; cancel leaves the
     * image at whatever angle it had reached.
     */
    private val innerAnimator: ObjectAnimator
    private val outerAnimator: ObjectAnimator

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Attaches the layout to this view so the lookups below find its children; each !! turns a
        // missing id into a NullPointerException during construction.
        LayoutInflater.from(context).inflate(R.layout.shutter_button, this, true)

        // Bind views
        autoOuterImage = findViewById(R.id.take_picture_auto_outer)!!
        autoInnerImage = findViewById(R.id.take_picture_auto_inner)!!
        manualImage = findViewById(R.id.take_picture_manual)!!
        autoButton = findViewById(R.id.takePictureAutoBtn)!!
        manualButton = findViewById(R.id.takePictureManualBtn)!!

        // Style
        val ta = context.theme.obtainStyledAttributes(attributeSet, R.styleable.ShutterButton, 0, 0)
        try {
            ta.getDrawable(R.styleable.ShutterButton_shutterButtonManualImage)?.let {
                setManualButtonDrawable(it)
            }
            // A color of 0 counts as unset, so a fully transparent color (0x00000000) given in XML
            // is ignored and the layout's own color stays.
            ta.getColor(R.styleable.ShutterButton_shutterButtonManualOuterColor, 0).takeIf {
                it != 0
            }?.let {
                setShutterButtonManualOuterColor(it)
            }
            ta.getColor(R.styleable.ShutterButton_shutterButtonManualInnerColor, 0).takeIf {
                it != 0
            }?.let {
                setShutterButtonManualInnerColor(it)
            }
            ta.getColor(R.styleable.ShutterButton_shutterButtonAutoOuterColor, 0).takeIf {
                it != 0
            }?.let {
                setShutterButtonAutoOuterColor(it)
            }
            ta.getColor(R.styleable.ShutterButton_shutterButtonAutoInnerColor, 0).takeIf {
                it != 0
            }?.let {
                setShutterButtonAutoInnerColor(it)
            }
            val modeAttr = ta.getInt(
                R.styleable.ShutterButton_shutterButtonDefaultMode,
                DEFAULT_MODE.attrValue
            )
            // Maps the XML integer to a Mode: 1 selects Manual, and a value that matches no Mode,
            // such as 5, falls back to DEFAULT_MODE (Auto).
            mode = Mode.values().firstOrNull { it.attrValue == modeAttr } ?: DEFAULT_MODE
            updateButtonVisibility()
        } finally {
            // Recycled in finally so the typed array is released even if a background cast in one
            // of the setters throws.
            ta.recycle()
        }

        // Turns the inner image from 0 to 360 degrees every 2500 ms at constant speed, repeating
        // forever.
        innerAnimator = ObjectAnimator.ofFloat(autoInnerImage, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = INNER_ROTATION_DURATION_MS.toLong()
            interpolator = LinearInterpolator()
        }

        // Runs from 360 to 0, the opposite direction, over 3600 ms, so the two rings turn against
        // each other at different speeds.
        outerAnimator = ObjectAnimator.ofFloat(autoOuterImage, "rotation", 360f, 0f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = AUTO_OUTER_DURATION_MS.toLong()
            interpolator = LinearInterpolator()
        }
    }

    // Public API
    fun showAutoButton() {
        mode = Mode.Auto
        updateButtonVisibility()
        startAnimations()
    }

    fun showManualButton() {
        mode = Mode.Manual
        updateButtonVisibility()
        stopAnimations()
    }

    fun setManualButtonDrawable(drawable: Drawable) {
        manualImage.setImageDrawable(drawable)
    }

    /**
     * mutate gives this background its own state, so the color does not leak into other views
     * sharing the same drawable; a background that is not a GradientDrawable throws
     * ClassCastException.
     */
    fun setShutterButtonManualOuterColor(color: Int) {
        (manualButton.background as GradientDrawable).mutate().let {
            (it as GradientDrawable).setColor(color)
        }
    }

    fun setShutterButtonManualInnerColor(color: Int) {
        manualImage.setColorFilter(color)
    }

    fun setShutterButtonAutoOuterColor(color: Int) {
        (autoButton.background as GradientDrawable).mutate().let {
            (it as GradientDrawable).setColor(color)
        }
    }

    /**
     * Tints both auto images with one color, so the outer ring cannot be given a separate color
     * through this method.
     */
    fun setShutterButtonAutoInnerColor(color: Int) {
        autoOuterImage.setColorFilter(color)
        autoInnerImage.setColorFilter(color)
    }

    // Overrides
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Installs the oval outline once and afterwards only resizes it; for example, a 64 by 64
        // view gets an oval from 0,0 to 64,64. A provider of any other type is replaced.
        if (outlineProvider == null || outlineProvider !is ShutterOutline) {
            outlineProvider = ShutterOutline(w, h)
        }

        (outlineProvider as ShutterOutline).apply {
            width = w
            height = h
        }
    }

    /**
     * Cancels both animators so an infinite rotation does not keep running after the view leaves
     * the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (innerAnimator.isRunning) innerAnimator.cancel()
        if (outerAnimator.isRunning) outerAnimator.cancel()
    }

    // Private API
    private fun updateButtonVisibility() {
        when (mode) {
            Mode.Auto -> {
                manualButton.visibility = View.GONE
                autoButton.visibility = View.VISIBLE
            }
            Mode.Manual -> {
                manualButton.visibility = View.VISIBLE
                autoButton.visibility = View.GONE
            }
        }
    }

    private fun startAnimations() {
        innerAnimator.start()
        outerAnimator.start()
    }

    private fun stopAnimations() {
        innerAnimator.cancel()
        outerAnimator.cancel()
    }

    /**
     * Oval outline matching the view's bounds; width and height are mutable so onSizeChanged can
     * resize it without creating a new provider.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    inner class ShutterOutline(var width: Int, var height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, width, height)
        }
    }

    /**
     * attrValue is the integer read from shutterButtonDefaultMode in the constructor to pick the
     * starting mode.
     */
    enum class Mode(val attrValue: Int) {
        Auto(0), Manual(1)
    }

    companion object {
        private const val INNER_ROTATION_DURATION_MS = 2500
        private const val AUTO_OUTER_DURATION_MS = 3600
        private val DEFAULT_MODE = Mode.Auto
    }

}
