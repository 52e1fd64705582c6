/*
 * Shows an image with an editable four-corner polygon drawn over it, which the user reshapes by
 * dragging corner handles or the handles in the middle of each edge. The four corners are shared
 * PointF objects, and each of the four edges holds references to them, so moving a corner in place
 * also moves both edges that touch it. A gesture begins when ACTION_DOWN finds a corner or edge
 * handle within the hit box, continues as ACTION_MOVE reshapes it, and ends when ACTION_UP or
 * ACTION_CANCEL clears the selection. Edge drags snap to lines supplied through setLines and keep
 * their ends on the neighbouring edges. onImageSizeUpdated, run after measure or when the
 * drawable's intrinsic size changes, sets the offsets and rotation scales used for touch, drawing
 * and polygon conversion.
 */
package io.gallero.sdk.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.bundle.R
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.view.PolygonHelper
import io.gallero.sdk.utils.ViewUtils
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Has only the (Context, AttributeSet?) constructor, and that constructor fails unless
 * GalleroSDKInitializer is initialized or the view is in edit mode.
 */
class EditPolygonImageView : AppCompatImageView {

    /**
     * Called from the end of an animated rotation, after the magnifier has received the final
     * rotation and before the view redraws.
     */
    fun interface EditPolygonAnimationEndListener {
        fun onAnimationEnded()
    }

    /**
     * Invoked by checkPolygonSelection only when the full-image state flips, not on every move.
     */
    fun interface EditPolygonDragListener {
        fun onPolygonSelectedStateChanged(isFullPolygonSelected: Boolean)
    }

    /**
     * Receives true when ACTION_DOWN hits a corner or edge handle, and false on ACTION_UP or
     * ACTION_CANCEL.
     */
    fun interface EditPolygonDragStateListener {
        fun onPolygonDragStateChanged(isDragging: Boolean)
    }

    /**
     * Handle drawables read from attributes; they become bitmaps in onAttachedToWindow.
     */
    private var edgeDrawable: Drawable? = null
    private var cornerDrawable: Drawable? = null

    /**
     * Null bitmaps make drawHandle draw nothing, so a missing drawable attribute hides that kind
     * of handle.
     */
    private var edgeBitmap: Bitmap? = null
    private var cornerBitmap: Bitmap? = null

    /** Polygon associated with detected contour.
     *  May not match [corners] and [edges].
     */
    private var _polygon: List<PointF> = emptyList()

    /**
     * When false, onTouchEvent consumes every event without selecting or moving anything.
     */
    var isPointsDraggable: Boolean = true

    /**
     * Written by checkPolygonSelection and compared against the new state there, so an outside
     * write changes whether the next check notifies the listener.
     */
    var fullPolygonSelected = false

    private var editPolygonDragListener: EditPolygonDragListener? = null

    private var editPolygonDragStateListener: EditPolygonDragStateListener? = null

    private val polygonHelper = PolygonHelper()

    /**
     * The objects are created once and never replaced, but ensureCornersOrder can move them to
     * different indices. Edges keep pointing at the same objects, so in-place set or offset calls
     * on a corner move the polygon.
     */
    private val corners = ArrayList<PointF>().apply {
        repeat(CORNERS_COUNT) { add(PointF()) }
    }

    /**
     * Edge i runs from corner i to corner i+1, and its far points are the corners beyond each end.
     * For i = 0 that gives A = 0, B = 1, FarA = 3, FarB = 2, so A–FarA and B–FarB lie along the
     * two neighbouring edges.
     */
    private val edges = ArrayList<PolygonHelper.Edge>().apply {
        corners.forEachIndexed { i, anchor ->
            add(
                PolygonHelper.Edge().also { edge ->
                    edge.pointA = anchor
                    edge.pointB = corners[(i + 1) % CORNERS_COUNT]
                    edge.pointFarA = corners[(i - 1 + CORNERS_COUNT) % CORNERS_COUNT]
                    edge.pointFarB = corners[(i + 2) % CORNERS_COUNT]
                }
            )
        }
    }

    /**
     * Orders [corners] by their angle around the median.
     * Intermediate state used while preventing polygon intersection.
     * */
    private val pointsQueue = PriorityQueue<PointF>(CORNERS_COUNT) { p1: PointF, p2: PointF ->
        val a1 = atan2(p1.y.toDouble() - medianY, p1.x.toDouble() - medianX)
        // The comparator reads medianX and medianY when it compares, so calculateMedian must run
        // before corners are added. With screen y pointing down, ascending atan2 runs clockwise
        // from the left: a left point at about −π, then top −π/2, right 0, and bottom π/2.
        val a2 = atan2(p2.y.toDouble() - medianY, p2.x.toDouble() - medianX)
        a1.compareTo(a2)
    }

    /**
     * Horizontal lines scaled to the view.
     */
    private val horizontalLines2D = ArrayList<Line2D>()

    /**
     * Vertical lines scaled to the view.
     */
    private val verticalLines2D = ArrayList<Line2D>()

    /**
     * Line equations of the horizontal lines, used to find the line closest to the finger.
     */
    private val horizontalLines = ArrayList<PolygonHelper.Line>()

    /**
     * Line equations of the vertical lines, used to find the line closest to the finger.
     */
    private val verticalLines = ArrayList<PolygonHelper.Line>()

    /** Touch coordinates.*/
    private val finger = PointF()

    /** Calculated median. Used for calculations involving intersection of the dragged corner.*/
    private var medianX: Float = 0.toFloat()
    private var medianY: Float = 0.toFloat()

    /** Corner on which user applied the touch.*/
    private var selectedCorner: PointF? = null
    /**
     * ACTION_DOWN sets at most one of selectedCorner and selectedEdge, because it returns after
     * the first hit, and UP or CANCEL clears both.
     */
    private var selectedEdge: PolygonHelper.Edge? = null

    /** Magnifier displayed while shifting corner, helps to adjust corner while preserving visibility of contour under the finger. */
    private var magnifierView: MagnifierView? = null

    /**
     * Margins between the view bounds and the fitted, centred image. Corners are stored relative
     * to the image's top-left corner, so touch coordinates subtract these values and drawing
     * translates by them.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    /** Values of displayed image matrix */
    private val imageMatrixValues = FloatArray(9)

    /**
     * Returns scalePortrait when the resulting angle is a multiple of 180 and scaleLandscape
     * otherwise. For current 90 and rotateBy 90: 180 / 90 % 2 = 0, so portrait. For 0 and −90:
     * abs(−90) / 90 = 1, so landscape. For 45: 0.5, so landscape.
     */
    private fun getRotationScale(currentRotation: Float, rotateBy: Float): Float {
        return if (abs((currentRotation + rotateBy) % FULL_CIRCLE) / 90 % 2 == 0f) scalePortrait else scaleLandscape
    }

    /**
     * Clamps a point to the image area, whose size is the view size minus both margins. With width
     * 1080 and offsetX 40, x is kept in [0, 1000].
     */
    private fun keepInsideView(p: PointF) {
        val maxX = width - offsetX * 2
        val maxY = height - offsetY * 2
        p.set(p.x.coerceIn(0f, maxX), p.y.coerceIn(0f, maxY))
    }

    /**
     * Paints the corner and edge handles.
     */
    private val handlePaint: Paint

    /**
     * Reused hit box for ACTION_DOWN, rebuilt around each touch.
     */
    private val touchRect = RectF()

    /**
     * MULTIPLY tints the handle bitmaps, so white pixels take the given colour and darker pixels
     * stay darker.
     */
    fun setAnchorPointsColor(@ColorInt color: Int) {
        handlePaint.setColorFilter(
            PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        )
    }

    fun setEditPolygonAnimationEndListener(editPolygonAnimationEndListener: EditPolygonAnimationEndListener?) {
        this.editPolygonAnimationEndListener = editPolygonAnimationEndListener
    }

    /**
     * Cleared in onDetachedFromWindow.
     */
    private var editPolygonAnimationEndListener: EditPolygonAnimationEndListener? = null

    fun setEditPolygonDragListener(editPolygonDragListener: EditPolygonDragListener?) {
        this.editPolygonDragListener = editPolygonDragListener
    }

    fun setEditPolygonDragStateListener(editPolygonDragStateListener: EditPolygonDragStateListener?) {
        this.editPolygonDragStateListener = editPolygonDragStateListener
    }

    /**
     * Starting at −1 makes the first dispatchDraw that has a drawable run onImageSizeUpdated.
     */
    private var lastKnownImageWidth = -1
    private var lastKnownImageHeight = -1

    /**
     * After onImageSizeUpdated, scalePortrait is 1 and scaleLandscape is the relative view scale
     * used for odd quarter turns.
     */
    private var scaleLandscape = 1f
    private var scalePortrait = 1f

    /**
     * Distance below which a dragged edge snaps onto the nearest detected line of the same
     * orientation.
     */
    private var magneticLineTreshold: Float = 0.toFloat()
    private var polygonStrokeWidth: Float = 0.toFloat()
    private var handleSize: Int = 0

    private val paint: Paint
    private val paintOnLine: Paint

    /**
     * Updates both paints but does not invalidate, so the new width appears on the next redraw.
     */
    fun setEdgeWidth(width: Float) {
        polygonStrokeWidth = width
        paint.strokeWidth = width
        paintOnLine.strokeWidth = polygonStrokeWidth
    }

    /**
     * Paint for edges whose isDetectedLine flag is false.
     */
    fun setEdgeColor(@ColorInt color: Int) {
        paint.color = color
    }

    /**
     * Paint for edges currently snapped to a detected line.
     */
    fun setEdgeColorOnLine(@ColorInt color: Int) {
        paintOnLine.color = color
    }

    /**
     * Reads colours, handle drawables and sizes from attributes, falling back to dimension
     * resources. The finally block recycles the TypedArray even when reading throws.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode && !GalleroSDKInitializer.isInitialized) {
            throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.")
        }

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EditPolygonImageView, 0, 0)

        @ColorInt var edgeColor = Color.TRANSPARENT
        @ColorInt var edgeColorOnLine = Color.TRANSPARENT
        @ColorInt var anchorPointColor: Int? = null

        try {
            edgeColor = typedArray.getColor(R.styleable.EditPolygonImageView_edgeColor, Color.TRANSPARENT)
            // Left null when the attribute is absent, so no colour filter is set and handles keep
            // the bitmaps' own colours.
            anchorPointColor = if (typedArray.hasValue(R.styleable.EditPolygonImageView_anchorPointColor)) {
                typedArray.getColor(R.styleable.EditPolygonImageView_anchorPointColor, Color.TRANSPARENT)
            } else {
                null
            }
            // Defaults to edgeColor, so snapped edges look the same as free ones unless this
            // attribute is set.
            edgeColorOnLine = typedArray.getColor(R.styleable.EditPolygonImageView_edgeColorOnLine, edgeColor)
            cornerDrawable = typedArray.getDrawable(R.styleable.EditPolygonImageView_cornerImageSrc)
            edgeDrawable = typedArray.getDrawable(R.styleable.EditPolygonImageView_edgeImageSrc)

            magneticLineTreshold =
                typedArray.getDimension(R.styleable.EditPolygonImageView_magneticLineTreshold, resources.getDimension(R.dimen.magnetic_line_treshold))
            polygonStrokeWidth =
                typedArray.getDimension(R.styleable.EditPolygonImageView_editPolygonStrokeWidth, resources.getDimension(R.dimen.polygon_stroke_width))
            handleSize =
                typedArray.getDimensionPixelSize(R.styleable.EditPolygonImageView_editPolygonHandleSize, resources.getDimensionPixelSize(R.dimen.edit_polygon_handle_size))
        } finally {
            typedArray.recycle()
        }

        paint = Paint().apply {
            color = edgeColor
            style = Paint.Style.STROKE
            strokeWidth = polygonStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        paintOnLine = Paint().apply {
            color = edgeColorOnLine
            style = Paint.Style.STROKE
            strokeWidth = polygonStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        handlePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            anchorPointColor?.let {
                colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY)
            }
        }
    }

    /**
     * Sends every rotation change, including changes made by the framework or by rotateInternalTo
     * itself, through rotateInternalTo without animation, so the view scale always matches the
     * angle.
     */
    override fun setRotation(rotation: Float) {
        rotateInternalTo(rotation, false)
    }

    /**
     * The modulo keeps the sign, so −90 stays −90. Example: rotation 270, target 360 gives
     * newRotation 0 and portrait scale. When animated, because 0 < 270, rotation first becomes −90
     * through setRotation, and the animation then turns +90 instead of −270.
     */
    private fun rotateInternalTo(targetDegree: Float, animated: Boolean = true) {
        val newRotation = targetDegree % FULL_CIRCLE
        val rotateBy = newRotation - rotation
        val imageScale = getRotationScale(rotation, rotateBy)

        if (animated) {
            if (newRotation < rotation) {
                this.rotation -= FULL_CIRCLE
            }

            animate()
                .rotation(newRotation)
                .scaleX(imageScale)
                .scaleY(imageScale)
                .setListener(object : ViewUtils.DefaultAnimationListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // At this point the view rotation equals the animated target.
                        magnifierView?.setImageRotation(rotation)

                        editPolygonAnimationEndListener?.onAnimationEnded()

                        invalidate()
                    }
                })
                .start()
        } else {
            // The non-animated path applies rotation and scale at once and tells the magnifier the
            // new angle.
            magnifierView?.setImageRotation(newRotation)
            super.setRotation(newRotation)
            scaleX = imageScale
            scaleY = imageScale
            invalidate()
        }
    }

    /**
     * The magnifier is drawn only while a corner is being dragged.
     */
    fun setMagnifier(magnifier: MagnifierView?) {
        this.magnifierView = magnifier
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The bitmaps are rebuilt on every attach because onDetachedFromWindow recycles them.
        if (cornerDrawable != null) {
            cornerBitmap = BitmapUtils.drawableToBitmap(cornerDrawable!!)
        }

        if (edgeDrawable != null) {
            edgeBitmap = BitmapUtils.drawableToBitmap(edgeDrawable!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The bitmap fields keep their references after recycling until the next attach replaces
        // them.
        cornerBitmap?.recycle()
        edgeBitmap?.recycle()

        editPolygonAnimationEndListener = null
        editPolygonDragListener = null
    }

    /**
     * The offsets and scales depend on width and height, so they are recomputed after every
     * measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        onImageSizeUpdated()
    }

    /**
     * Returns true for handled gesture steps. It returns false when ACTION_DOWN hits no handle or
     * an edge move cannot be projected.
     */
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isPointsDraggable) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // A local copy allows a smart cast of the mutable field.
                val selectedCornerRef = selectedCorner

                if (selectedCornerRef != null) {
                    // corner
                    selectedCornerRef.set(event.x - offsetX, event.y - offsetY)

                    // The corner is clamped before reordering, so the median uses the clamped
                    // position.
                    keepInsideView(selectedCornerRef)
                    // This may move the dragged object to another index in corners, but
                    // selectedCorner still refers to it.
                    ensureNoPolygonIntersection()

                    invalidate()
                } else {
                    selectedEdge?.let { selectedEdgeRef ->
                        // edge
                        finger.offset(event.x - selectedEdgeRef.prevX, event.y - selectedEdgeRef.prevY)

                        // Backup of the edge ends so restoreSelectedEdge can undo this event.
                        tmpPointA.set(selectedEdgeRef.pointA)
                        tmpPointB.set(selectedEdgeRef.pointB)

                        var closest: Line2D? = null
                        var distance = Double.MAX_VALUE

                        // Only lines with the same orientation as the edge are candidates. Index i
                        // links each line equation to its scaled segment in the matching 2D list.
                        if (selectedEdgeRef.isHorizontal) {
                            horizontalLines.forEachIndexed { i, line ->
                                val d = line.getDistanceToPoint(finger)
                                if (d < distance) {
                                    closest = horizontalLines2D[i]
                                    distance = d
                                }
                            }
                        } else {
                            verticalLines.forEachIndexed { i, line ->
                                val d = line.getDistanceToPoint(finger)
                                if (d < distance) {
                                    closest = verticalLines2D[i]
                                    distance = d
                                }
                            }
                        }

                        // Within the threshold the edge takes the segment's endpoints. Otherwise
                        // both ends shift by the finger–handle gap: with the handle at (100, 200)
                        // and finger at (110, 195), they move by (10, −5).
                        if (closest != null
                            && distance < magneticLineTreshold
                        ) {
                            selectedEdgeRef.pointA.set(closest!!.start)
                            selectedEdgeRef.pointB.set(closest!!.end)
                            selectedEdgeRef.isDetectedLine = true
                        } else {
                            selectedEdgeRef.isDetectedLine = false
                            // move the edge so that its handle follows the finger
                            val handle = selectedEdgeRef.handle
                            val x = finger.x - handle.x
                            val y = finger.y - handle.y
                            selectedEdgeRef.pointA.offset(x, y)
                            selectedEdgeRef.pointB.offset(x, y)
                        }

                        // line function coefficients for AB = segment between two current points
                        selectedEdgeRef.edgeLine.calculateLine(selectedEdgeRef.pointA, selectedEdgeRef.pointB)

                        // keep the ends of the edge on the lines of the adjacent edges
                        val pAIntersectionPoint =
                            selectedEdgeRef.edgeLine.getIntersectionPoint(selectedEdgeRef.lineA)
                        // With a NaN intersection the edge returns to its state before this event.
                        // prevX and prevY are not updated, so the next move's delta includes this
                        // one.
                        if (pAIntersectionPoint.x.isNaN() || pAIntersectionPoint.y.isNaN()) {
                            restoreSelectedEdge()
                            return false
                        }
                        selectedEdgeRef.pointA.set(
                            pAIntersectionPoint
                        )

                        val pBIntersectionPoint =
                            selectedEdgeRef.edgeLine.getIntersectionPoint(selectedEdgeRef.lineB)
                        if (pBIntersectionPoint.x.isNaN() || pBIntersectionPoint.y.isNaN()) {
                            restoreSelectedEdge()
                            return false
                        }
                        selectedEdgeRef.pointB.set(
                            pBIntersectionPoint
                        )

                        // Clamping after projection can pull an end off the neighbouring edge's
                        // line at the image border.
                        keepInsideView(selectedEdgeRef.pointA)
                        keepInsideView(selectedEdgeRef.pointB)

                        // Raw event coordinates are stored because the delta above is computed
                        // from raw coordinates.
                        selectedEdgeRef.prevX = event.x
                        selectedEdgeRef.prevY = event.y

                        invalidate()
                    }
                }

                // This runs after any move, including one with nothing selected, and notifies the
                // listener only on change.
                checkPolygonSelection()

                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                selectedCorner = null
                selectedEdge = null
                magnifierView?.eraseMagnifier()

                editPolygonDragStateListener?.onPolygonDragStateChanged(false)
                invalidate()

                return true
            }

            MotionEvent.ACTION_DOWN -> {
                // Half the handle size by shift: 48 gives 24, so the hit box is 48 × 48 centred on
                // the touch.
                val halfSize = handleSize shr 1

                val touchX = event.x - offsetX
                val touchY = event.y - offsetY
                touchRect.set(touchX - halfSize, touchY - halfSize, touchX + halfSize, touchY + halfSize)

                // Corners are tested before edge handles, and in list order, so the first corner
                // inside the box wins.
                corners.forEach {
                    if (touchRect.contains(it.x, it.y)) {
                        selectedCorner = it
                        invalidate()
                        editPolygonDragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }

                edges.forEach {
                    val handle = it.handle
                    if (touchRect.contains(handle.x, handle.y)) {
                        selectedEdge = it

                        it.prevX = event.x
                        it.prevY = event.y

                        // The neighbouring edge lines are fixed at drag start. The dragged edge's
                        // ends slide along them while it moves.
                        it.lineA.calculateLine(it.pointA, it.pointFarA)
                        it.lineB.calculateLine(it.pointB, it.pointFarB)

                        // Starting finger at the handle, not at the touch point, stops the edge
                        // from jumping by the touch–handle gap.
                        finger.set(handle)
                        invalidate()
                        editPolygonDragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }

                // Returning false for ACTION_DOWN means the rest of this gesture is not delivered
                // to the view.
                return false
            }
        }

        // Actions not handled above, such as secondary pointers, go to the base view.
        return super.onTouchEvent(event)
    }

    /**
     * Puts back the ends saved before the current move and recomputes the edge line to match them.
     */
    private fun restoreSelectedEdge() {
        selectedEdge?.let { edge ->
            edge.pointA.set(tmpPointA)
            edge.pointB.set(tmpPointB)
            edge.edgeLine.calculateLine(edge.pointA, edge.pointB)
        }
    }

    /**
     * Relative to the current angle. rotateInternalTo wraps the result modulo 360.
     */
    fun rotateClockwise() {
        rotateInternalTo(rotation + 90, true)
    }

    fun rotateCounterClockwise() {
        rotateInternalTo(rotation - 90, true)
    }

    fun setRotationAnimated(rotation: Float) {
        rotateInternalTo(rotation, true)
    }

    /**
     * The image is drawn first. The size check runs before the polygon is drawn, so offsets are
     * current, and nothing is overlaid until a non-empty polygon has been set.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        checkWhetherImageSizeUpdated()

        if (_polygon.isEmpty()) return

        canvas.save()
        // Corners are relative to the image's top-left corner, so drawing is shifted by the
        // margins.
        canvas.translate(offsetX, offsetY)

        // polygon
        edges.forEach {
            val pA = it.pointA
            val pB = it.pointB
            canvas.drawLine(pA.x, pA.y, pB.x, pB.y, if (it.isDetectedLine) paintOnLine else paint)
        }

        // During a corner drag only that corner's handle is drawn. The magnifier gets its position
        // as a fraction of the image area: x 500 with width 1080 and offsetX 40 gives 500 / 1000 =
        // 0.5.
        if (selectedCorner != null) {
            // corner dragged
            drawHandle(canvas, selectedCorner!!, cornerBitmap, 0F)

            canvas.save()
            canvas.translate(-offsetX, -offsetY)
            magnifierView?.drawMagnifier(
                PointF(
                    selectedCorner!!.x / (width - offsetX * 2),
                    selectedCorner!!.y / (height - offsetY * 2)
                )
            )
            canvas.restore()
        } else {
            // During an edge drag only that edge's handle is drawn. Otherwise all four edge
            // handles and then all four corner handles are drawn.
            if (selectedEdge != null) {
                // edge dragged
                drawHandle(canvas, selectedEdge!!.handle, edgeBitmap, selectedEdge!!.angleInDegrees)
            } else {
                // not dragged
                edges.forEach {
                    drawHandle(canvas, it.handle, edgeBitmap, it.angleInDegrees)
                }

                corners.forEach {
                    drawHandle(canvas, it, cornerBitmap, 0F)
                }
            }
        }

        canvas.restore()
    }

    /**
     * The setter is deferred with post onto the UI thread, so reading right after setting still
     * returns the old list. An empty list is ignored and the previous polygon stays. The points
     * are copied, so later changes to the caller's objects do not reach this view.
     */
    var polygon: List<PointF>
        set(detectedPolygon) {
            post {
                if (detectedPolygon.isNotEmpty()) {
                    // _polygon keeps the copied points, which the getter later passes back to
                    // polygonHelper.
                    _polygon = detectedPolygon.map { PointF(it.x, it.y) }

                    if (corners.isNotEmpty()) {
                        polygonHelper.getDrawingPolygon(detectedPolygon, corners)
                    }

                    checkPolygonSelection()

                    invalidate()
                }
            }
        }
        get() {
            // Passes the current corners and _polygon to polygonHelper before returning. The
            // result is the internal list itself, not a copy.
            if (corners.isNotEmpty() && _polygon.isNotEmpty()) {
                polygonHelper.getPolygonFromDrawingPolygon(corners, _polygon)
            }
            return _polygon
        }

    /**
     * Posted to the UI thread. Each call replaces all stored lines. The inputs are copied point by
     * point before scaling and before building the equations used for snapping.
     */
    fun setLines(horizontalLines: List<Line2D>, verticalLines: List<Line2D>) {
        this.post {
            val copyHorizontalLines = horizontalLines.map { Line2D(PointF(it.start.x, it.start.y), PointF(it.end.x, it.end.y)) }
            horizontalLines2D.clear()
            horizontalLines2D.addAll(polygonHelper.scaleLines(copyHorizontalLines))
            this.horizontalLines.clear()

            copyHorizontalLines.forEach {
                this.horizontalLines.add(
                    PolygonHelper.Line().also { line ->
                        line.calculateLine(it.start, it.end)
                    }
                )
            }

            val copyVerticalLines = verticalLines.map { Line2D(PointF(it.start.x, it.start.y), PointF(it.end.x, it.end.y)) }
            verticalLines2D.clear()
            verticalLines2D.addAll(polygonHelper.scaleLines(copyVerticalLines))
            this.verticalLines.clear()

            copyVerticalLines.forEach {
                this.verticalLines.add(
                    PolygonHelper.Line().also { line ->
                        line.calculateLine(it.start, it.end)
                    }
                )
            }
        }
    }

    /*
     * Draws a given handle bitmap onto a canvas at the coordinates [point]. A given rotation [degrees] will be considered.
     *
     * */
    private fun drawHandle(
        canvas: Canvas,
        point: PointF,
        handle: Bitmap?,
        degrees: Float,
    ) {
        // A null bitmap draws nothing.
        handle ?: return

        canvas.save()

        // rotate the handle
        if (degrees != 0f) {
            // Rotation is around the handle's centre, so edge handles line up with their edge.
            canvas.rotate(degrees, point.x, point.y)
        }

        // compensate for the scale applied to the view for its rotation
        val handleScale = 1 / getRotationScale(rotation, 0f)

        // The view is scaled by getRotationScale, so the inverse keeps handles at bitmap size on
        // screen. A landscape scale of 0.75 draws them at about 1.33.
        canvas.scale(handleScale, handleScale, point.x, point.y)

        // Subtracting half the bitmap size centres it on the point.
        canvas.drawBitmap(
            handle,
            point.x - (handle.width shr 1),
            point.y - (handle.height shr 1),
            handlePaint
        )

        canvas.restore()
    }

    /**
     * The polygon counts as fully selected when every point of the full-image polygon has some
     * polygon point within 0.01 on both axes. The check reads the public getter, so it goes
     * through polygonHelper.
     */
    private fun checkPolygonSelection() {
        val imagePolygon = io.gallero.sdk.util.PolygonHelper.fullPolygon
        val fullSelected = imagePolygon
            .all { fullPoint -> polygon.any { abs(fullPoint.x - it.x) < FULL_POLYGON_THRESHOLD && abs(fullPoint.y - it.y) < FULL_POLYGON_THRESHOLD } }

        if (fullPolygonSelected != fullSelected) {
            editPolygonDragListener?.onPolygonSelectedStateChanged(fullSelected)
            fullPolygonSelected = fullSelected
        }
    }

    /**
     * Only a change in intrinsic size triggers recomputation, so a new drawable of the same size
     * keeps the current offsets and scales.
     */
    private fun checkWhetherImageSizeUpdated() {
        val rotatedDrawable = drawable ?: return

        if (rotatedDrawable.intrinsicWidth != lastKnownImageWidth || rotatedDrawable.intrinsicHeight != lastKnownImageHeight) {
            lastKnownImageWidth = rotatedDrawable.intrinsicWidth
            lastKnownImageHeight = rotatedDrawable.intrinsicHeight
            onImageSizeUpdated()
        }
    }

    /**
     * Returns early with no drawable. The fit factors include the current scaleX and scaleY
     * because the target rectangle and the products use them.
     */
    private fun onImageSizeUpdated() {
        if (drawable == null) return

        offsetX = 0f
        offsetY = 0f

        imageMatrix.getValues(imageMatrixValues)

        val rotatedDrawable = drawable
        val imageWidth = rotatedDrawable.intrinsicWidth
        val imageHeight = rotatedDrawable.intrinsicHeight

        val targetRectangle = RectF(0f, 0f, imageWidth * scaleX, imageHeight * scaleY)

        scalePortrait = ViewUtils.fitRectToView(this, 0f, targetRectangle) * scaleX

        scaleLandscape = ViewUtils.fitRectToView(this, 90f, targetRectangle) * scaleY

        val viewWidth = (imageWidth * scalePortrait).toInt()
        val viewHeight = (imageHeight * scalePortrait).toInt()

        // Centres the image: width 1080 with an image width of 1000 gives offsetX 40.
        if (viewWidth < width) {
            offsetX = ((width - viewWidth) shr 1).toFloat()
        }
        if (viewHeight < height) {
            offsetY = ((height - viewHeight) shr 1).toFloat()
        }

        // polygonHelper gets the fitted image size, rounded up to whole pixels.
        polygonHelper.setImageSize(
            Math.ceil(imageWidth.toDouble() * scalePortrait).toInt(),
            Math.ceil(imageHeight.toDouble() * scalePortrait).toInt()
        )

        // Landscape becomes a ratio to portrait: portrait 0.5 and landscape 0.375 give 0.75, and
        // portrait becomes 1.
        scaleLandscape /= scalePortrait
        scalePortrait = 1F

        // Only odd quarter turns are rescaled here. abs covers negative rotations, where rotation
        // / 90 % 2 gives -1.
        if (abs(rotation / 90 % 2) == 1F) {
            scaleX = scaleLandscape
            scaleY = scaleLandscape
        }

        // The corners are recomputed for the new size from the stored polygon.
        if (_polygon.isNotEmpty()) {
            polygonHelper.getDrawingPolygon(_polygon, corners)
        }
    }

    /** Sorts [corners] by their angle around the median; returns whether the order changed.*/
    private fun ensureCornersOrder(): Boolean {
        var needReorderEdges = false

        // The comparator reads the median fields, so calculateMedian must run before this. Four
        // points are added and four removed, so the queue is empty again afterwards.
        pointsQueue.addAll(corners)

        repeat(CORNERS_COUNT) {
            val p = pointsQueue.remove()

            // Uses PointF equality, which compares coordinates.
            needReorderEdges = needReorderEdges || (p != corners[it])

            corners[it] = p
        }

        return needReorderEdges
    }

    /**
     * Rewires the same four Edge objects to the new corner order with the same index rule as the
     * initializer, so edge i again runs from corner i to corner i+1.
     */
    private fun ensureEdgesOrder() {
        corners.forEachIndexed { i, anchor ->
            edges[i].let { edge ->
                edge.pointA = anchor
                edge.pointB = corners[(i + 1) % CORNERS_COUNT]
                edge.pointFarA = corners[(i - 1 + CORNERS_COUNT) % CORNERS_COUNT]
                edge.pointFarB = corners[(i + 2) % CORNERS_COUNT]
            }
        }
    }

    /**
     * Holds the edge ends from before the current move for restoreSelectedEdge. tmpPointB serves
     * the B end.
     */
    private val tmpPointA = PointF()

    private val tmpPointB = PointF()

    /**
     * Called when shifting a corner. Reorders the corners around their median
     * so that the polygon does not intersect itself.*/
    private fun ensureNoPolygonIntersection() {
        // The median has to be current before ensureCornersOrder sorts by angle around it.
        calculateMedian()

        if (ensureCornersOrder()) {
            ensureEdgesOrder()
        }

    }

    /** Calculate median of corners (center of quadrilateral)*/
    private fun calculateMedian() {
        var medianX = 0F
        var medianY = 0F

        corners.forEach {
            medianX += it.x
            medianY += it.y
        }

        this.medianX = medianX / CORNERS_COUNT
        this.medianY = medianY / CORNERS_COUNT
    }

    companion object {

        /** Threshold of minimal difference between two polygons to verify that they are the same*/
        private const val FULL_POLYGON_THRESHOLD = 0.01

        /**
         * An Int, so the Float rotation modulo this keeps its fraction.
         */
        private const val FULL_CIRCLE = 360

        /**
         * Fixes the polygon at four corners and edges. The list initializers and the modulo index
         * rules depend on it.
         */
        private const val CORNERS_COUNT = 4

        /**
         * Builds a new list on every access, so callers can change it freely. It is the unit
         * square, starting top-left and running clockwise on screen with y pointing down.
         */
        @JvmStatic
        val defaultPolygon: List<PointF>
            get() = object : ArrayList<PointF>() {
                init {
                    add(PointF(0f, 0f))
                    add(PointF(1f, 0f))
                    add(PointF(1f, 1f))
                    add(PointF(0f, 1f))
                }
            }
    }
}
