/*
 * Adapts the finder overlay's padding so that the finder takes the required aspect ratio closest
 * to the detected page polygon. Contour detector results arrive through
 * contourDetectorFrameHandler, which passes successful frames to handleDetectionResult. That
 * method works out the visible preview size, picks the closest ratio, derives the target paddings
 * and posts animatePadding. animatePadding swaps in a fresh shared AnimatorSet for each change,
 * and handleDetectionResult ignores frames while that set is running, so padding changes cannot
 * overlap.
 */
package io.gallero.sdk.ui.camera

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.util.PolygonHelper
import kotlin.math.abs

/**
 * Helper extension to convert a list of PageAspectRatio objects to a list of FinderAspectRatio objects.
 * receiver list of PageAspectRatio objects as the source data to transform
 * return a new list of FinderAspectRatio objects mapped from the original PageAspectRatio
 */
fun List<PageAspectRatio>.toFinderAspectRatios(): List<FinderAspectRatio> = map {
    // Width and height are copied as they are, with no normalisation, so ratios keep the
    // orientation of the source.
    FinderAspectRatio(it.width, it.height)
}

open class AdaptiveFinderOverlayView(context: Context, attr: AttributeSet?) :
    FinderOverlayView(context, attr) {

    /**
     * There is only one set at a time; its isRunning state throttles handleDetectionResult.
     */
    private var paddingAnimator: AnimatorSet = AnimatorSet()

    val contourDetectorFrameHandler: ContourDetectorFrameHandler.ResultHandler =
        object : ContourDetectorFrameHandler.ResultHandler {

            override fun handle(
                result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>
            ): Boolean {
                // Failed results, such as license errors, are ignored and leave the padding as it
                // is.
                if (result is FrameHandlerResult.Success<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>) {
                    result.value.let { detectedData ->
                        handleDetectionResult(
                            // no required ratios in the frame means an empty list
                            requiredAspectRatios = detectedData.requiredPageAspectRatios?.toFinderAspectRatios()
                                ?: emptyList(),
                            detectionResult = detectedData.detectionResult,
                            frameWidth = detectedData.frameWidth,
                            frameHeight = detectedData.frameHeight,
                            frameOrientation = detectedData.frameOrientation,
                            polygon = detectedData.polygon,
                        )
                    }
                }
                return false
            }
        }

    /**
     * Animates the padding around the finder overlay view. All sides of the rectangle are animated together.
     * param paddingLeftRight Padding value for left and right
     * param paddingTopBottom Padding value for top and bottom
     */
    private fun animatePadding(paddingLeftRight: Int, paddingTopBottom: Int) {
        // If every side already has its target value, no animation starts, so identical successive
        // detections do not restart it.
        if (overlayRightPadding == paddingLeftRight && overlayLeftPadding == paddingLeftRight &&
            overlayTopPadding == paddingTopBottom && overlayBottomPadding == paddingTopBottom
        ) {
            return
        }

        val rightPaddingAnimator =
            ValueAnimator.ofInt(overlayRightPadding, paddingLeftRight)
                .apply {
                    addUpdateListener {
                        overlayRightPadding = it.animatedValue as Int
                    }
                }

        val leftPaddingAnimator =
            ValueAnimator.ofInt(overlayLeftPadding, paddingLeftRight)
                .apply {
                    addUpdateListener {
                        overlayLeftPadding = it.animatedValue as Int
                    }
                }

        val topPaddingAnimator =
            ValueAnimator.ofInt(overlayTopPadding, paddingTopBottom)
                .apply {
                    addUpdateListener {
                        overlayTopPadding = it.animatedValue as Int
                    }
                }

        val bottomPaddingAnimator =
            ValueAnimator.ofInt(overlayBottomPadding, paddingTopBottom)
                .apply {
                    addUpdateListener {
                        overlayBottomPadding = it.animatedValue as Int
                        // Only this listener rebuilds the paint and rect, redraws and resizes
                        // content; the other three listeners only store their values, since all
                        // four run together with the same duration.
                        initPaintAndRect()
                        invalidate()
                        resizeContentViews()
                    }
                }

        // stop the running one
        paddingAnimator.end()
        paddingAnimator.cancel()
        // made a fresh new one
        paddingAnimator = AnimatorSet()
        // assign animators to it
        paddingAnimator.playTogether(
            rightPaddingAnimator,
            leftPaddingAnimator,
            topPaddingAnimator,
            bottomPaddingAnimator
        )
        // Set the duration of the animation to 200 milliseconds
        paddingAnimator.duration = 200L
        paddingAnimator.start()
    }

    /**
     *  [handleDetectionResult] adapts the finder padding to the required aspect ratio closest to the detected polygon
     */
    fun handleDetectionResult(
        requiredAspectRatios: List<FinderAspectRatio>,
        detectionResult: DetectionResult,
        frameWidth: Int,
        frameHeight: Int,
        frameOrientation: Int,
        polygon: List<PointF>,
    ) {
        // check fixed finder width and height
        if (fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0) {
            // A fixed finder size, with both dimensions positive, turns adaptation off entirely;
            // not even the required ratios are updated.
            return
        }

        // check required aspect ratios
        if (requiredAspectRatios.isNotEmpty()) {
           // A non-empty list from the frame replaces the view's ratios, while an empty list keeps
           // the ones set before.
           setRequiredAspectRatiosInternal(requiredAspectRatios)
        }

        // terminate if params are not right
        val currentAspectRatios = this.requiredAspectRatios
        // Stops when there are no ratios to choose from, when an animation is running (at most one
        // change per 200 ms), or when there is no polygon.
        if (currentAspectRatios.isNullOrEmpty() ||
            paddingAnimator.isRunning ||
            polygon.isEmpty()
        ) {
            return
        }

        // Only the OK family of results adapts the finder; any other result leaves the padding
        // unchanged.
        if (detectionResult == DetectionResult.OK ||
            detectionResult == DetectionResult.OK_BUT_BAD_ANGLES ||
            detectionResult == DetectionResult.OK_BUT_BAD_ASPECT_RATIO ||
            detectionResult == DetectionResult.OK_BUT_TOO_SMALL ||
            detectionResult == DetectionResult.OK_OFF_CENTER
        ) {
            // if every required parameter is there, proceed to drawing section
            val (width, height) = if (initialPreviewMode == CameraPreviewMode.FIT_IN) {
                // At 90 or 270 degrees the frame's sides swap, so 1920x1080 at 90 gives a
                // frameRatio of 1080/1920 = 0.5625.
                val orientation = frameOrientation % 180
                val frameRatio =
                    (if (orientation == 0) frameWidth else frameHeight).toDouble() / (if (orientation == 0) frameHeight else frameWidth).toDouble()
                val screenRatio = measuredWidth.toDouble() / measuredHeight.toDouble()
                // In FIT_IN the preview is letterboxed: in a 1080x2000 view, screenRatio 0.54 <
                // 0.5625, so the preview spans the full width as 1080x1920; otherwise it spans the
                // full height.
                if (screenRatio < frameRatio) {
                    Pair<Int, Int>(
                        measuredWidth,
                        (measuredWidth / frameRatio).toInt()
                    )
                } else {
                    Pair<Int, Int>(
                        (measuredHeight * frameRatio).toInt(),
                        measuredHeight
                    )
                }
            } else {
                // Outside FIT_IN, the preview covers the whole view.
                Pair<Int, Int>(measuredWidth, measuredHeight)
            }

            // This is the area left after the minimum finder padding is taken from each side of
            // the fitted preview.
            val previewWidth = width - 2 * minFinderPadding
            val previewHeight = height - 2 * minFinderPadding
            val finderFormat = previewWidth.toDouble() / previewHeight.toDouble()
            val polygonAspectRatio = PolygonHelper.approximatePolygonAspectRatio(
                polygon,
                frameWidth,
                frameHeight,
                frameOrientation
            )

            // Picks the ratio with the smallest absolute difference from the polygon's ratio, with
            // ties going to the earlier entry. For example, a polygon ratio of 0.7 picks 1/1.414 ≈
            // 0.707 over 1.0. The finderFormat fallback only applies to an empty list.
            val closestAspectRatioToPolygonAspectRatio = currentAspectRatios.minByOrNull { aspectRatio ->
                abs(polygonAspectRatio - aspectRatio.width / aspectRatio.height)
            }?.let { closestRatio ->
                closestRatio.width / closestRatio.height
            } ?: finderFormat

            // A target narrower than the area fills the height. With a 1080x1920 preview in a
            // 2000-high view, minFinderPadding 40 and ratio 0.5: top/bottom = 40 + 40 = 80 and
            // left/right = (1080 - 1840*0.5)/2 = 80, which is never below minFinderPadding because
            // the ratio is below finderFormat.
            val (paddingTopBottom, paddingLeftRight) = if (closestAspectRatioToPolygonAspectRatio < finderFormat) {
                Pair(
                    (measuredHeight.minus(height) / 2 + minFinderPadding),
                    ((width.toDouble() - previewHeight * closestAspectRatioToPolygonAspectRatio) / 2).toInt()
                )
            } else {
                // A wider target fills the width. With the same sizes and ratio 0.707: left/right
                // = 40 and top/bottom = 40 + (1920 - 1000/0.707)/2 = 40 + 252 = 292.
                Pair(
                    (measuredHeight.minus(height) / 2 +
                            ((height.toDouble() - previewWidth / closestAspectRatioToPolygonAspectRatio) / 2).toInt()),
                    minFinderPadding
                )
            }

            // Left and right padding include the horizontal offset of the fitted preview
            val targetLeftRightPadding = (measuredWidth - width) / 2 + paddingLeftRight
            // The animation runs later from the view's message queue, not inside this call; in the
            // 1080-wide example the horizontal offset adds 0.
            post { animatePadding(targetLeftRightPadding, paddingTopBottom) }
        }
    }
}
