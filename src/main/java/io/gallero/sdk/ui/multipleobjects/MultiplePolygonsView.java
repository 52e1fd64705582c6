/*
 * Custom view that draws detected object outlines as line segments, choosing between a default and
 * an OK set of fill and stroke paints by detectionResult. Detection results arrive through
 * multipleObjectDetectorHandler, which posts updatePolygon to the UI thread. polygonUpdating is
 * set when that posted call starts and cleared before it returns; results arriving while it is set
 * are dropped. updatePolygon turns each polygon into sixteen line coordinates through
 * PolygonHelper, which gets the view size from onSizeChanged. An empty result fades the default
 * stroke out over 250 ms and then clears the list.
 */
package io.gallero.sdk.ui.multipleobjects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import io.gallero.multipleobjectsscanner.model.Polygon;
import io.gallero.sdk.SdkLicenseError;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.multipleobjects.MultipleObjectsFrameHandler;
import io.gallero.sdk.multipleobjects.R;
import io.gallero.sdk.ui.BasePolygonView;
import io.gallero.sdk.util.view.PolygonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MultiplePolygonsView draw polygons view
 * This class will be updated with new detected polygons
 */
public class MultiplePolygonsView extends View implements BasePolygonView {

    /**
     * Default-state stroke. It is also the only paint the fade-out animates and updatePolygon
     * resets to full alpha.
     */
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint strokePaintOK;
    private Paint fillPaintOK;

    private Path polygonPath;
    private PolygonHelper polygonHelper;
    /**
     * Each entry holds 16 floats, the four sides as start/end point pairs in view pixels, ready
     * for Canvas.drawLines.
     */
    private List<float[]> polygons = new ArrayList<>();

    // fill color visibility (if fillColor == Color.TRANSPARENT fill will be disabled )
    private boolean fillEnabled = false;
    private boolean fillEnabledOK = false;
    /**
     * Chooses the paint set in dispatchDraw. It starts as nothing detected, so the default paints
     * are used until it holds OK.
     */
    private DetectionResult detectionResult = DetectionResult.ERROR_NOTHING_DETECTED;

    public MultiplePolygonsView(Context context) {
        super(context);
        initView(context, null);
    }

    public MultiplePolygonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * When the OK colors are unset they fall back to the matching default colors, so both states
     * look the same. One stroke width, read from the dimension resource if absent, is shared by
     * both strokes.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PolygonView);

        try {
            int fillColor = a.getColor(R.styleable.PolygonView_polygonFillColor, Color.TRANSPARENT);
            fillEnabled = fillColor != Color.TRANSPARENT;
            fillPaint.setColor(fillColor);

            int strokeColor = a.getColor(R.styleable.PolygonView_polygonStrokeColor, Color.WHITE);
            strokePaint.setColor(strokeColor);
            int fillColorOK = a.getColor(R.styleable.PolygonView_polygonFillColorOK, fillColor);
            fillEnabledOK = fillColorOK != Color.TRANSPARENT;
            fillPaintOK.setColor(fillColorOK);

            int strokeColorOK = a.getColor(R.styleable.PolygonView_polygonStrokeColorOK, strokeColor);
            strokePaintOK.setColor(strokeColorOK);

            float strokeWidth = a.getDimension(R.styleable.PolygonView_polygonStrokeWidth, getResources().getDimension(R.dimen.polygon_stroke_width));
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaintOK.setStrokeWidth(strokeWidth);


        } finally {
            // Recycling sits in finally so the TypedArray is returned to the pool even if reading
            // an attribute throws.
            a.recycle();
        }
    }

    /**
     * Called by the framework when our size changes.
     * <p>
     * Passes the new view bounds to the polygon helper, because the layout
     * dimensions are available in this callback.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper's offset becomes 0,0 and its scale becomes w by h, so normalized corner 1,1
        // maps to the bottom-right of the view.
        polygonHelper.setLayout(0, 0, w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // All three choices read the same state, so fill, stroke and fill switch always change
        // together.
        Paint fillPaintToDraw = (detectionResult == DetectionResult.OK) ? this.fillPaintOK : this.fillPaint;
        Paint strokePaintToDraw = (detectionResult == DetectionResult.OK) ? this.strokePaintOK : this.strokePaint;
        boolean fillEnabledToDraw = (detectionResult == DetectionResult.OK) ? this.fillEnabledOK : this.fillEnabled;

        // The fill path is drawn before the strokes so the outlines sit on top of it.
        if (!polygons.isEmpty()) {
            if (fillEnabledToDraw) {
                canvas.drawPath(polygonPath, fillPaintToDraw);
            }
            for (float[] linePoints : polygons) {
                // drawLines treats every four floats as one separate segment, so each 16-float
                // entry draws four sides.
                canvas.drawLines(linePoints, strokePaintToDraw);
            }
        }
    }

    /**
     * Sets the fill color of polygon view
     *
     * @param color Color for filling polygon
     */
    public void setFillColor(int color) {
        // A transparent color turns the fill off instead of drawing an invisible path.
        fillEnabled = color != Color.TRANSPARENT;
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the fill color of polygon view for the OK detection state
     *
     * @param color Color for filling polygon
     */
    public void setFillColorOK(int color) {
        fillEnabledOK = color != Color.TRANSPARENT;
        fillPaintOK.setColor(color);
        invalidate();
    }

    /**
     * Sets the stroke color of polygon view
     *
     * @param color Color for stroke polygon
     */
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the stroke color of polygon view for the OK detection state
     *
     * @param color Color for stroke polygon
     */
    public void setStrokeColorOK(int color) {
        strokePaintOK.setColor(color);
        invalidate();
    }

    /**
     * Sets the stroke width of polygon view
     *
     * @param strokeWidth StrokeWidth for polygon view
     */
    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaintOK.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * handle drops incoming results while this is true.
     */
    public AtomicBoolean polygonUpdating = new AtomicBoolean(false);
    public MultipleObjectsFrameHandler.ResultHandler multipleObjectDetectorHandler = new MultipleObjectsFrameHandler.ResultHandler() {
        @Override
        public boolean handle(FrameHandlerResult<? extends MultipleObjectsFrameHandler.DetectedData, ? extends SdkLicenseError> result) {
            // Results that are not Success, such as license errors, are ignored.
            if (result instanceof FrameHandlerResult.Success){
                final MultipleObjectsFrameHandler.DetectedData detectedData = ((FrameHandlerResult.Success<MultipleObjectsFrameHandler.DetectedData, SdkLicenseError>) result).getValue();

                // Posting is skipped when nothing was detected and nothing is shown, since the
                // update would change nothing.
                if (detectedData.getDetectedPolygons().isEmpty() && getPolygons(MultiplePolygonsView.this).isEmpty()) {
                    //No polygon has detected
                    //No polygon has drawn
                    //  nothing to do here, just return
                    return false;
                }
                if (polygonUpdating.get()) {
                    return false;
                }
                // Posting moves the update to the UI thread, where the list, paints and animator
                // used by drawing are touched.
                MultiplePolygonsView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        polygonUpdating.set(true);
                        updatePolygon(detectedData.getDetectedPolygons());
                    }
                });
            }
            // Returns false on every path.
            return false;
        }
    };

    /**
     * Replaces the drawn polygons; fades the old ones out if the new list is empty
     *
     * @param newPolygons list of polygons
     */
    public void updatePolygon(List<Polygon> newPolygons) {
        // Example: with two outlines shown, an empty list starts the fade. A non-empty list, or an
        // empty one with nothing shown, takes the replace branch.
        if (newPolygons.isEmpty() && !polygons.isEmpty()) {
            // A fade already running is left to finish; the list is cleared when it ends.
            if (animator == null || !animator.isRunning()) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                fadeOutPolygons();
            }
        } else {
            // A running fade is cancelled so its end cannot clear the new polygons.
            if (animator != null) {
                // Animator.cancel also delivers onAnimationEnd, which clears the list, so the list
                // is cleared and refilled only after this.
                animator.cancel();
                animator = null;
            }
            // Restores full opacity after a fade that was cut off or finished at alpha 0.
            strokePaint.setAlpha(255);
            polygons.clear();
            for (Polygon polygon : newPolygons) {
                // Sixteen floats are four corners times two endpoints times x and y, matching what
                // polygonToLinePoints writes for a four-corner polygon.
                float[] linePoints = new float[16];
                polygonHelper.polygonToLinePoints(polygon.getPolygonF(), linePoints);
                polygons.add(linePoints);
                if (fillEnabled || fillEnabledOK) {
                    // The path is rebuilt after each added polygon, so the pass after the last one
                    // covers them all.
                    updatePath();
                }
            }
        }
        // Cleared in both branches, so the next result can be accepted.
        polygonUpdating.set(false);
        invalidate();
    }

    /**
     * The OK paints start identical to the default ones; XML attributes, when given, override
     * them.
     */
    private void initView(Context context, AttributeSet attrs) {
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.polygon_stroke_width));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);


        strokePaintOK = new Paint();
        strokePaintOK.setColor(Color.WHITE);
        strokePaintOK.setStyle(Paint.Style.STROKE);
        strokePaintOK.setStrokeWidth(getResources().getDimension(R.dimen.polygon_stroke_width));
        strokePaintOK.setAntiAlias(true);
        strokePaintOK.setStrokeCap(Paint.Cap.SQUARE);

        fillPaintOK = new Paint();
        fillPaintOK.setColor(Color.GREEN);
        fillPaintOK.setStyle(Paint.Style.FILL);

        polygonHelper = new PolygonHelper();

        polygonPath = new Path();

        if (attrs != null) {
            applyAttributes(context, attrs);
        }
    }

    // apply the points to fillPath
    private void updatePath() {
        // rewind empties the path but keeps its internal storage for reuse.
        polygonPath.rewind();
        for (float[] linePoints : polygons) {
            // Each polygon becomes its own subpath: it moves to the first corner, then draws lines
            // through every following pair. The final pair is the first corner again, which closes
            // the shape. The repeated corner pairs add zero-length lines.
            polygonPath.moveTo(linePoints[0], linePoints[1]);
            for (int i = 2; i < linePoints.length; i += 2) {
                polygonPath.lineTo(linePoints[i], linePoints[i + 1]);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later updates and clears.
     */
    public static List getPolygons(MultiplePolygonsView view) {
        return view.polygons;
    }

    private static final int ANIMATION_DURATION_MS = 250; // milli seconds
    /**
     * The property reaches Paint's getAlpha and setAlpha by name, so it can be animated as an int.
     */
    private static final Property<Paint, Integer> ALPHA_PROPERTY = Property.of(Paint.class, int.class, "alpha");
    /**
     * Non-null from the start of a fade until updatePolygon cancels it.
     */
    private ObjectAnimator animator;

    private void fadeOutPolygons() {
        // Animates from the stroke's current alpha down to 0.
        animator = ObjectAnimator.ofInt(strokePaint, ALPHA_PROPERTY, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each step redraws, since changing a Paint does not invalidate the view.
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                polygonUpdating.set(false);
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the list only once the fade has finished. Alpha stays at 0 until the next
                // non-empty update restores it.
                polygons.clear();
                invalidate();
                polygonUpdating.set(false);
                super.onAnimationEnd(animation);
            }
        });

        animator.setDuration(ANIMATION_DURATION_MS);
        animator.start();
    }
}
