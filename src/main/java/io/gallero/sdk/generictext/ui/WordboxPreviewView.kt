/*
 * Draws each recognized word as a filled, rounded rectangle, scaled from source-frame pixels to
 * this view's size. Callers set frameWidth, frameHeight and frameOrientation, then pass boxes to
 * updateCharacters, which triggers a redraw. onDraw turns each box into fractions of the frame,
 * multiplies them by the view's width and height, and fades the box by its confidence. The paint
 * and both scratch rectangles are reused on every draw rather than allocated per box.
 */
package io.gallero.sdk.generictext.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.generic_text.R
import io.gallero.sdk.generictext.GenericTextWordBox
import io.gallero.sdk.ui.BasePolygonView

/**
 * [View] implementation which renders word frames.
 */
class WordboxPreviewView : View, BasePolygonView {

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    private fun initPaint() {
        cornerRadius = resources.getDimension(R.dimen.wordbox_rounded_corner_radius)
        paint.color = Color.CYAN
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
    }

    private var cornerRadius = 0F

    private var wordBoxes: List<GenericTextWordBox> = emptyList()

    /**
     * Set this and frameHeight to the source frame's pixel size before boxes are drawn. At 0,
     * normalizeRect divides by zero and yields infinite or NaN coordinates.
     */
    var frameWidth = 0

    var frameHeight = 0

    var frameOrientation = 0

    private var paint: Paint = TextPaint()

    /**
     * Sets the color of the wordboxes.
     *
     * @param strokeColor Word frame color to set.
     */
    fun setColor(strokeColor: Int) {
        paint.color = strokeColor
        invalidate()
    }

    /**
     * Updates the word boxes.
     *
     * @param list Word boxes to show.
     */
    fun updateCharacters(list: List<GenericTextWordBox>) {
        // The list is stored as given and read again on every later draw.
        this.wordBoxes = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            for (wordBox in wordBoxes) {
                // The returned rectangle is the shared normalizedRect, so its values are copied
                // into drawRect before the next box overwrites them.
                val normalizedRect = normalizeRect(wordBox.boundingRect, frameWidth, frameHeight, frameOrientation)
                paint.alpha = alphaForConfidence(wordBox.confidenceValue)
                drawRect.left = normalizedRect.left * width
                drawRect.top = normalizedRect.top * height
                drawRect.right = normalizedRect.right * width
                drawRect.bottom = normalizedRect.bottom * height
                canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint)
            }
        }
    }

    private val drawRect = RectF()

    private val normalizedRect = RectF()

    private fun normalizeRect(resultRect: Rect, width: Int, height: Int, orientation: Int): RectF {

        // Orientations 0 and 180 keep the frame's width and height, and any other value swaps
        // them. For example, a 1920x1080 frame at orientation 90 gives w=1080, so a left edge of
        // 540 maps to 0.5.
        val w = if (UPRIGHT_ORIENTATIONS.contains(orientation)) width else height
        val h = if (UPRIGHT_ORIENTATIONS.contains(orientation)) height else width

        val r = normalizedRect
        r.left = resultRect.left.toFloat() / w
        r.top = resultRect.top.toFloat() / h
        r.right = resultRect.right.toFloat() / w
        r.bottom = resultRect.bottom.toFloat() / h
        return r
    }

    /**
     * Alpha grows with the square of confidence. Confidence 100 gives 100*100/10000*50 = 50, and
     * confidence 50 gives 0.25*50 = 12.5, which truncates to 12.
     */
    private fun alphaForConfidence(confidence: Double): Int {
        return ((confidence * confidence / CONFIDENCE_SCALE) * ALPHA_SCALE).toInt()
    }

    companion object {

        private val UPRIGHT_ORIENTATIONS = listOf(0, 180)

        private const val CONFIDENCE_SCALE = 10_000
        private const val ALPHA_SCALE = 50
    }

}
