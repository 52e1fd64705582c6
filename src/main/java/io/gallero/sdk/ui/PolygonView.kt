package io.gallero.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt

import animation.AnimateOp
import animation.FloatProperty

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.docdetection.R
import io.gallero.sdk.util.view.PolygonHelper

/**
 * UI element PolygonView draws a polygon on the screen.
 * The polygon can be set by [updatePolygon]. The polygon is an abstraction of a quadrilateral with four corners.
 */
class PolygonView : View, BasePolygonView, IAutoSnappingController.AutoSnappingStateListener {

    /**
     * Becomes true in animateTo once a non-empty polygon arrives and false again when
     * updatePolygon gets an empty list. While false, onDraw draws nothing, and the next polygon is
     * copied straight into points instead of sliding in from old positions.
     */
    private var hasPolygon = false
    /**
     * Kept so that setFillColor and setFillColorOK can call updateShadows again with the current
     * shadow choice.
     */
    private var drawShadows = false
    /**
     * True whenever fillPaint's colour is not TRANSPARENT. While true, strokePaint gets no shadow
     * in updateShadows.
     */
    private var fillEnabled = false
    private var fillEnabledOK = false
    /**
     * Assigned only in updatePolygon. onDraw reads it only after hasPolygon is true, and that flag
     * is set only by animateTo, which runs after these assignments.
     */
    private lateinit var currentFillPaint: Paint
    private lateinit var currentStrokePaint: Paint
    /**
     * Fill flag for the current detection result: fillEnabledOK when the result is OK, otherwise
     * fillEnabled.
     */
    private var hasCurrentFill = false

    /**
     * The points of the polygon.
     *
     * The polygon is a abstraction for a quadrilateral. A polygon is defined by the four points of the corners.
     */
    @JvmField
    var polygon: List<PointF> = emptyList()
    /**
     * Current animated corner positions as x0,y0,x1,y1,x2,y2,x3,y3, filled by
     * polygonHelper.polygonToPoints. Each AnimateOp writes one entry through CoordinateProperty.
     * The pulse and auto-snap listeners read the array to rebuild the drawn paths. It starts as
     * the unit square until the first polygon arrives.
     */
    private var points = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    /**
     * Destination coordinates in the same layout as points. Each animator springs its entry of
     * points toward these values.
     */
    private var targetPoints = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)

    /**
     * strokePaint and fillPaint draw the polygon when the detection result is not OK; the two OK
     * paints draw it when it is OK.
     */
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val strokePaintOK = Paint()
    private val fillPaintOK = Paint()
    private val autoSnapPaint = Paint()
    /**
     * The corner-rounding effect currently in use. updateAutoSnapPath combines it with a dash
     * effect, so replacing it also changes the progress outline.
     */
    private var cornerEffect = CornerPathEffect(0f)

    /**
     * Rebuilt only in updateAutoSnapPath, never in updatePolygon. The drawn shape therefore
     * follows points on the next pulse or auto-snap tick.
     */
    private val polygonPath = Path()
    private val autoSnapPath = Path()

    /**
     * One spring per coordinate, eight in all, each bound to points[index]. It relies on points
     * and targetPoints being initialised above it, because property initialisers run in
     * declaration order.
     */
    var animators: List<AnimateOp> = points.mapIndexed { index, _ ->
        AnimateOp(this, CoordinateProperty(index), targetPoints[index]).also { animator ->
            animator.spring.setStiffness(300f)
            animator.spring.setDampingRatio(0.9f)
        }
    }
    /**
     * Maps detector polygons into view pixels. onSizeChanged gives it the view bounds, and
     * updatePolygon sets the frame rotation before any conversion.
     */
    private var polygonHelper = PolygonHelper()
    private var detectionResult = DetectionResult.ERROR_NOTHING_DETECTED

    /**
     * Serves as a per-frame tick and its animated value is ignored. It restarts every 1000 ms
     * forever while the view is attached. Each tick rebuilds both paths from points and
     * invalidates, but only while the view is visible.
     */
    private val pulseAnimator = ValueAnimator.ofInt(1000).apply {
        duration = 1000L
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            if (visibility == View.VISIBLE) {
                updateAutoSnapPath(points, autoSnapProgress)
                invalidate()
            }
        }
    }

    //
    // autoSnap stuff
    //
    private var autoSnapEnabled = true
    /**
     * Turning this off first cancels a running auto-snap animation, then stores the flag that the
     * update listener and onAutoSnappingIn check.
     */
    var autoSnapProgressEnabled: Boolean
        get() = autoSnapEnabled
        set(value) {
            if (!value)
                autoSnappingState.cancel()
            autoSnapEnabled = value
        }

    /**
     * Ranges from 0 to autoSnapMaxProgress. At 0, autoSnapPath stays empty and no progress outline
     * is drawn.
     */
    private var autoSnapProgress = 0

    private val autoSnapMaxProgress: Int = 100

    /**
     * Animates from 0 to 100 with an accelerate-decelerate curve over the duration passed to
     * onAutoSnappingIn. Its listener stores the value and rebuilds the paths but does not
     * invalidate; the redraw comes from pulseAnimator's next tick.
     */
    private var autoSnappingState = ValueAnimator.ofInt(autoSnapMaxProgress).apply {
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            if (visibility == View.VISIBLE && autoSnapProgressEnabled) {
                autoSnapProgress = it.animatedValue as Int
                updateAutoSnapPath(points, autoSnapProgress)
            }
        }
    }

    fun setAutoSnappingProgressStrokeColor(@ColorInt strokeColor: Int) {
        autoSnapPaint.color = strokeColor
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
        autoSnapPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }


    /**
     * Code-only construction: the view keeps the dimension defaults and a white stroke.
     */
    constructor(context: Context) : super(context) {
        setupPaints(context, null)
    }

    /**
     * Construction used for layout inflation: the defaults from setupPaints are then overridden by
     * readAttributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupPaints(context, attrs)
    }

    /**
     * Applies dimension-resource defaults to all five paints first, so readAttributes only needs
     * to override what the layout specifies.
     */
    private fun setupPaints(context: Context, attrs: AttributeSet?) {
        val strokeRadius = resources.getDimension(R.dimen.polygon_stroke_radius)
        val strokeWidth = resources.getDimension(R.dimen.polygon_stroke_width)

        // the paints share one effect, cornerEffect is a separate one with the same radius
        val paintCornerEffect = CornerPathEffect(strokeRadius)
        cornerEffect = CornerPathEffect(strokeRadius)

        strokePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            isAntiAlias = true
            pathEffect = paintCornerEffect
            strokeCap = Paint.Cap.SQUARE
        }

        fillPaint.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
        }

        strokePaintOK.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            pathEffect = paintCornerEffect
        }

        fillPaintOK.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
            pathEffect = paintCornerEffect
        }

        autoSnapPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            this.strokeWidth = resources.getDimension(R.dimen.polygon_autosnap_stroke_width)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        polygon = emptyList()

        // Attributes are read last so that they override every default set above.
        attrs?.let { readAttributes(context, it) }
    }

    /**
     * The order matters: the OK fill and stroke colours default to fillPaint's and strokePaint's
     * colours, which are read first. For example, a layout that sets only polygonFillColor to a
     * green fills both states green, and fillEnabledOK becomes true.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, io.gallero.sdk.docdetection.R.styleable.PolygonView)
        try {
            fillEnabled = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonFillColor, Color.TRANSPARENT) != Color.TRANSPARENT
            fillPaint.apply {
                color = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonFillColor, Color.TRANSPARENT)
            }

            strokePaint.apply {
                color = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonStrokeColor, Color.WHITE)
            }

            fillEnabledOK = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonFillColorOK, fillPaint.color) != Color.TRANSPARENT
            fillPaintOK.apply {
                color = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonFillColorOK, fillPaint.color)
            }

            strokePaintOK.apply {
                color = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonStrokeColorOK, strokePaint.color)
            }

            val strokeRadius = a.getDimension(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonRoundedCornersRadius, resources.getDimension(R.dimen.polygon_stroke_radius))

            // One new effect replaces the one from setupPaints on both stroke paints, fillPaintOK
            // and autoSnapPaint; fillPaint still gets no corner effect.
            cornerEffect = CornerPathEffect(strokeRadius)

            strokePaintOK.pathEffect = cornerEffect
            fillPaintOK.pathEffect = cornerEffect
            strokePaint.pathEffect = cornerEffect
            autoSnapPaint.pathEffect = cornerEffect

            val strokeWidth = a.getDimension(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonStrokeWidth, resources.getDimension(R.dimen.polygon_stroke_width))
            val autoSnapProgressStrokeWidth = a.getDimension(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonAutoSnapStrokeWidth, resources.getDimension(R.dimen.polygon_autosnap_stroke_width))
            val autoSnapProgressStrokeColor = a.getColor(io.gallero.sdk.docdetection.R.styleable.PolygonView_polygonAutoSnapingProgressStrokeColor, autoSnapPaint.color)

            autoSnapPaint.strokeWidth = autoSnapProgressStrokeWidth
            autoSnapPaint.color = autoSnapProgressStrokeColor

            strokePaint.strokeWidth = strokeWidth
            strokePaintOK.strokeWidth = strokeWidth
            drawShadows = a.getBoolean(io.gallero.sdk.docdetection.R.styleable.PolygonView_drawShadow, false)

            // Must run after both fill flags are read, because a shadow is applied only to the
            // stroke of a state whose fill is disabled.
            updateShadows(drawShadows)
        } finally {
            // In finally, so the TypedArray is recycled even if reading an attribute throws.
            a.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the redraw tick; it runs only while the view is attached to a window.
        pulseAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
    }

    /**
     * Draws the fill first, then the stroke, with the auto-snap progress outline on top. Nothing
     * is drawn until a non-empty polygon has been set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hasPolygon) {
            if (hasCurrentFill)
                canvas.drawPath(polygonPath, currentFillPaint)
            canvas.drawPath(polygonPath, currentStrokePaint)
            canvas.drawPath(autoSnapPath, autoSnapPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gives the helper this view's bounds so that later conversions land in view pixels.
        polygonHelper.setLayout(0, 0, w, h)
    }

    /**
     * Sets or updates the stroke color.
     * @param strokeColor color
     */
    fun setStrokeColor(@ColorInt strokeColor: Int) {
        // Only the non-OK stroke changes; the OK stroke keeps its own colour.
        strokePaint.color = strokeColor
        postInvalidate()
    }

    /**
     * Sets or updates the stroke color in case [DetectionResult.OK]
     * @param strokeColorOK color
     */
    fun setStrokeColorOK(@ColorInt strokeColorOK: Int) {
        strokePaintOK.color = strokeColorOK
        postInvalidate()
    }

    /**
     * Sets or updates the stroke width in pixels
     * @param strokeWidth width of the stroke in pixels
     */
    fun setStrokeWidth(strokeWidth: Int) {
        // Applies to both polygon strokes; the progress outline width is set separately by
        // setAutoSnappingProgressStrokeWidth.
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaintOK.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    /**
     * Enables or disables the drawing of shadows below the polygon lines (min. API level 26).
     */
    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        // On API levels below 26, updateShadows clears the shadow whatever this flag says.
        updateShadows(drawShadows)
        postInvalidate()
    }

    /**
     * Sets or updates the polygons fill color in case the detection result is not [DetectionResult.OK]
     * @param fillColor color; if [Color.TRANSPARENT], fill will be disabled
     */
    fun setFillColor(@ColorInt fillColor: Int) {
        this.fillEnabled = fillColor != Color.TRANSPARENT
        fillPaint.color = fillColor
        // The shadow depends on whether fill is enabled, so it is recomputed here.
        updateShadows(drawShadows)
        postInvalidate()
    }

    /**
     * Sets or updates the polygons fill color in case [DetectionResult.OK]
     * @param fillColorOK color; if [Color.TRANSPARENT], fill will be disabled
     */
    fun setFillColorOK(@ColorInt fillColorOK: Int) {
        this.fillEnabledOK = fillColorOK != Color.TRANSPARENT
        fillPaintOK.color = fillColorOK
        updateShadows(drawShadows)
        postInvalidate()
    }


    /**
     * Sets or updates the polygons rounded corners radius
     */
    fun setCornerRadius(cornerRadius: Int) {
        // A single new effect is shared by the paints and stored in cornerEffect, so the progress
        // outline picks it up on its next rebuild.
        val corner = CornerPathEffect(cornerRadius.toFloat())
        strokePaintOK.pathEffect = corner
        fillPaintOK.pathEffect = corner
        strokePaint.pathEffect = corner
        cornerEffect = corner
        autoSnapPaint.pathEffect = corner
        postInvalidate()
    }

    /**
     * Updates to a new polygon.
     *
     * A polygon is defined by the four points of a quadrilateral.
     *
     * @param detectionResult the current detection result
     * @param frameOrientation the orientation of the image
     * @param polygon the four points of the polygon.
     */
    fun updatePolygon(
        detectionResult: DetectionResult,
        frameOrientation: Int,
        polygon: List<PointF>
    ) {
        this.detectionResult = detectionResult
        // Selects the paint set and fill flag by result: OK uses the OK paints, and every other
        // result uses the default paints.
        currentFillPaint = if (detectionResult == DetectionResult.OK) fillPaintOK else fillPaint
        currentStrokePaint = if (detectionResult == DetectionResult.OK) strokePaintOK else strokePaint
        hasCurrentFill = if (detectionResult == DetectionResult.OK) fillEnabledOK else fillEnabled

        // The rotation must be set before animateTo converts the polygon.
        polygonHelper.setRotation(frameOrientation)
        this.polygon = polygon

        // An empty polygon only hides the drawing; points keep their last values, and the next
        // polygon replaces them without animating.
        if (polygon.isEmpty()) {
            hasPolygon = false
        } else {
            animateTo(polygon)
        }
    }

    /**
     * Adds a black shadow of radius 35, centred with no offset, to each stroke paint only on API
     * 26 and above and only when that state's fill is disabled. The fill paints never get a
     * shadow.
     */
    private fun updateShadows(drawShadows: Boolean) {
        val apiSupportsShadow = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
        if (!fillEnabled && drawShadows && apiSupportsShadow) {
            strokePaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaint.clearShadowLayer()
        }
        if (!fillEnabledOK && drawShadows && apiSupportsShadow) {
            strokePaintOK.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaintOK.clearShadowLayer()
        }
    }

    /**
     * Transforms the polygon to screen point and animates the transition.
     * The screen point coordinates depend on this views coordinate system and the device orientation.
     * @param polygonToAnimate new polygon
     */
    private fun animateTo(polygonToAnimate: List<PointF>) {
        // On first appearance, the start positions are set to the target so the polygon appears in
        // place instead of springing in from the unit square.
        if (!hasPolygon) {
            polygonHelper.polygonToPoints(polygonToAnimate, this.points)
        }
        hasPolygon = true

        polygonHelper.polygonToPoints(polygonToAnimate, this.targetPoints)
        // Each spring is retargeted even while it is still moving, so a new detection bends the
        // current motion rather than restarting it.
        animators.forEachIndexed { index, animateOp ->
            animateOp.animateToFinalPosition(this.targetPoints[index])
        }
    }

    /**
     * Builds a closed path through every x,y pair of points, then derives the progress outline
     * from it. With a 1000 px outline and progress 25, the dash intervals are 250 on and 1000 off
     * with phase 0. The outline is therefore drawn for its first quarter, starting from the first
     * corner.
     */
    private fun updateAutoSnapPath(points: FloatArray, autoSnappingProgress: Int) {
        polygonPath.rewind()
        polygonPath.moveTo(points[0], points[1]) // 1st point
        for (i in 2 until points.size step 2) {
            polygonPath.lineTo(points[i], points[i + 1])
        }
        polygonPath.close()
        val polygonPathMeasure = PathMeasure(polygonPath, false)
        val polygonLength = polygonPathMeasure.length

        autoSnapPath.rewind()
        val progress: Float = (autoSnappingProgress.toFloat() / autoSnapMaxProgress.toFloat())
        if (autoSnappingProgress > 0) {
            autoSnapPath.addPath(polygonPath)
            // An off interval of the full length ensures the dash pattern never repeats within one
            // lap.
            val pathEffectDash = DashPathEffect(floatArrayOf(polygonLength * progress, polygonLength), 0f)
            val pathEffectCorner = cornerEffect
            // ComposePathEffect applies the corner effect first and the dash to the rounded
            // result.
            autoSnapPaint.pathEffect = ComposePathEffect(pathEffectDash, pathEffectCorner)
            autoSnapPath.rLineTo(0f, 0f)
        }

    }

    /**
     * Exposes one entry of points as an animatable float, named by its index, so each AnimateOp
     * drives a single coordinate.
     */
    class CoordinateProperty(private val index: Int) : FloatProperty<PolygonView>("coordinate$index") {
        override fun setValue(view: PolygonView, value: Float) {
            view.points[index] = value
        }

        override fun getValue(view: PolygonView): Float {
            return view.points[index]
        }

    }

    /**
     * The default handler, bound to this view, that forwards detector frames to updatePolygon.
     */
    @JvmField
    var contourDetectorResultHandler: ContourDetectorFrameHandler.ResultHandler = FrameResultHandler(this)

    class FrameResultHandler(private val view: PolygonView) : ContourDetectorFrameHandler.ResultHandler {
        // Only successful results are forwarded; errors are dropped without changing the view. The
        // polygon update is posted to the view's thread rather than applied in place.
        override fun handle(result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
            if (result is FrameHandlerResult.Success) {
                val frame: ContourDetectorFrameHandler.DetectedFrame = result.value
                view.post(FrameUpdateTask(this, frame))
            }
            return false
        }

        // Captures the frame so that its result, orientation and polygon are applied together when
        // the task runs.
        class FrameUpdateTask(private val handler: FrameResultHandler,
                              private val frame: ContourDetectorFrameHandler.DetectedFrame
        ) : Runnable {
            override fun run() {
                handler.view.updatePolygon(
                        frame.detectionResult,
                        frame.frameOrientation,
                        frame.polygon)
            }
        }
    }

    /**
     * Posted to the view's thread. After progress returns to 0, the next rebuild leaves
     * autoSnapPath empty, which hides the outline.
     */
    override fun onAutoSnappingCanceled() {
        this.post(object : Runnable {
            override fun run() {
                autoSnappingState.cancel()
                autoSnapProgress = 0
                this@PolygonView.invalidate()
            }
        })
    }

    /**
     * The request is ignored while an auto-snap animation is already running or when progress is
     * disabled. A second request neither restarts the animation nor changes its duration.
     */
    override fun onAutoSnappingIn(duration: Long) {
        this.post(object : Runnable {
            override fun run() {
                if (!autoSnappingState.isRunning && autoSnapProgressEnabled) {
                    autoSnappingState.also {
                        it.duration = duration
                        it.start()
                    }
                }
            }
        })
    }
}
