/*
 * Runs contour detection on camera preview frames and reports each outcome to registered result
 * handlers. For each frame, handleFrame checks the enabled flag and the edge detection license. It
 * then pushes orientation-adjusted aspect ratios and the region of interest into the
 * ContourDetector and runs detection. Finally it may downgrade an OK-type result to off-center or
 * too-small by comparing the polygon's bounds with the finder rectangle. handleFrame is
 * synchronized on the instance, while the handler set has its own lock, so handlers can be added
 * or removed from other threads.
 */
package io.gallero.sdk.contourdetector

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.base.R
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandler.Frame
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.log.LoggerProvider
import java.util.Collections
import io.gallero.sap.SapFeature

class ContourDetectorFrameHandler(
        context: Context,
        private val detector: ContourDetector) : FrameHandler {

    /**
     * Contour detector results handler which, in addition to the processing a successful result [DetectedFrame]
     * also provides [FrameHandlerResult.Failure] as a valid handler of result.
     */
    fun interface ResultHandler : BaseResultHandler<DetectedFrame, SdkLicenseError>

    /**
     * @suppress
     */
    abstract class ContourDetectorResultHandler : ResultHandler

    /**
     * LinkedHashSet keeps registration order for notification, and registering the same handler
     * twice keeps one entry.
     */
    private val resultHandlers: MutableSet<ResultHandler> = LinkedHashSet<ResultHandler>()
    /**
     * Kept as given; applyAspectRatios swaps width and height per frame orientation before handing
     * the ratios to the detector. A non-empty list also enables the too-small check.
     */
    private var requiredAspectRatios = emptyList<PageAspectRatio>()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger = LoggerProvider.getLogger()
    /**
     * Pixel tolerances: outerThreshold is how far the polygon may reach past the finder on a side,
     * and innerThreshold is how far it may sit inside it.
     */
    private val innerThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_inner_threshold)
    private val outerThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_outer_threshold)

    /**
     * Turns frame handling on or off
     * Default is true
     */
    var isEnabled: Boolean = true

    companion object {

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: ContourDetector): ContourDetectorFrameHandler {
            // Reuses a handler of this class already attached to the view, in which case the
            // detector argument is not used. The cast requires the camera view to be an Android
            // View.
            val frameHandler = cameraView.getAttachedFrameHandler(ContourDetectorFrameHandler::class.java)
                    ?: ContourDetectorFrameHandler((cameraView as View).context, detector)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        logger.logMethod()

        if (!isEnabled) {
            // Indicate that the current frame was not handled by this handler.
            return false
        }

        // Without the license, handlers receive a failure carrying the license status message, and
        // the frame counts as unhandled whatever they return.
        if (!sapManager.checkFeatureLicense(SapFeature.EdgeDetection)) {
            val status = sapManager.getLicenseStatus()
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(status.message)))
            return false
        }
        // Both update the detector's settings before detect runs on this frame; a null visibleRect
        // leaves the previous region of interest in place.
        applyAspectRatios(previewFrame.frameOrientation)
        applyVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)

        // A null result from detect is treated as nothing detected, and a missing polygon becomes
        // an empty list.
        val rawDetectionResult = detector.detect(previewFrame.frame, previewFrame.width, previewFrame.height)
                ?: DetectionResult.ERROR_NOTHING_DETECTED
        val polygon = detector.polygonF ?: emptyList()
        val detectionResult =
                adjustDetectionResult(previewFrame, rawDetectionResult, polygon)

        val detectedFrame = DetectedFrame(
                detectionResult, polygon, previewFrame.frameOrientation,
                previewFrame.width, previewFrame.height,
                detector.detectionScore, previewFrame.finderRect, requiredAspectRatios
        )
        return notifyHandlers(FrameHandlerResult.Success(detectedFrame))
    }

    private fun adjustDetectionResult(
            previewFrame: Frame,
            rawDetectionResult: DetectionResult,
            polygon: List<PointF>
    ): DetectionResult {
        var result = rawDetectionResult
        val finderRect = previewFrame.finderRect
        // Only OK-type results are re-checked against a non-empty finder rect; all other results,
        // or frames without a finder, pass through unchanged.
        if (finderRect != null && !finderRect.isEmpty) {
            if (result == DetectionResult.OK
                    || result == DetectionResult.OK_BUT_BAD_ASPECT_RATIO
                    || result == DetectionResult.OK_BUT_TOO_SMALL
                    || result == DetectionResult.OK_BUT_BAD_ANGLES) {

                // Points are normalized, so they are scaled by the frame size after rotation. For
                // example, a 1920x1080 frame at orientation 90 gives w=1080 and h=1920, and point
                // (0.5, 0.25) maps to (540, 480).
                val rotatedPolygon =
                        PolygonHelper.rotatePolygon(polygon, previewFrame.frameOrientation)


                // polygon is relative to the landscape orientation
                val w = if (previewFrame.frameOrientation % 180 == 0) previewFrame.width else previewFrame.height
                val h = if (previewFrame.frameOrientation % 180 == 0) previewFrame.height else previewFrame.width

                // Points 0 and 2 are used as opposite corners of the bounds, so OK results are
                // expected to carry a polygon of at least three points.
                val polygonRect = Rect(
                        (rotatedPolygon[0].x * w).toInt(),
                        (rotatedPolygon[0].y * h).toInt(),
                        (rotatedPolygon[2].x * w).toInt(),
                        (rotatedPolygon[2].y * h).toInt()
                )

                // Off-center wins over too-small, and too-small is only tested when aspect ratios
                // are required. Example: finder left 100, polygon left 40, outerThreshold 50 gives
                // 60 > 50, so the result is OK_OFF_CENTER.
                if (isOffCenter(finderRect, polygonRect)) {
                    result = DetectionResult.OK_OFF_CENTER
                } else if (requiredAspectRatios.isNotEmpty() && isTooSmall(finderRect, polygonRect)) {
                    result = DetectionResult.OK_BUT_TOO_SMALL
                }
            }
        }
        return result
    }

    /**
     * True when the polygon sticks out past any finder edge by more than outerThreshold pixels.
     */
    private fun isOffCenter(finderRect: Rect, polygonRect: Rect) =
            finderRect.left - polygonRect.left > outerThreshold
                    || finderRect.top - polygonRect.top > outerThreshold
                    || polygonRect.bottom - finderRect.bottom > outerThreshold
                    || polygonRect.right - finderRect.right > outerThreshold

    /**
     * True when the polygon stays inside any finder edge by more than innerThreshold pixels.
     */
    private fun isTooSmall(finderRect: Rect, polygonRect: Rect) =
            polygonRect.left - finderRect.left > innerThreshold
                    || polygonRect.top - finderRect.top > innerThreshold
                    || finderRect.bottom - polygonRect.bottom > innerThreshold
                    || finderRect.right - polygonRect.right > innerThreshold

    /**
     * Uses non-short-circuit `or`, so every handler is called even after one returns true. The
     * result is true if any handler handled it. The lock is held while handlers run.
     */
    fun notifyHandlers(result: FrameHandlerResult<DetectedFrame, SdkLicenseError>): Boolean {
        var hasBeenHandled = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers) {
                hasBeenHandled = hasBeenHandled or handler.handle(result)
            }
        }
        return hasBeenHandled
    }

    /**
     * Sets the accepted angle score in the range of 0 to 100
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // Bounds are inclusive; a value outside 0..100 throws IllegalArgumentException and never
        // reaches the detector.
        require(!(acceptedAngleScore < 0 || acceptedAngleScore > 100)) { "Invalid acceptedAngleScore value." }
        detector.setAcceptedAngleScore(acceptedAngleScore)
    }

    /**
     * Sets the accepted size score in the range of 0 to 100
     */
    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        // Same inclusive 0..100 rule as the angle score.
        require(!(acceptedSizeScore < 0 || acceptedSizeScore > 100)) { "Invalid acceptedSizeScore value." }
        detector.setAcceptedSizeScore(acceptedSizeScore)
    }

    /**
     * Sets the required aspect ratios of document to look for
     */
    fun setRequiredAspectRatios(requiredPageAspectRatios: List<PageAspectRatio>?) {
        // Null is stored as an empty list, which turns off the too-small downgrade and clears the
        // detector's ratios on the next frame.
        this.requiredAspectRatios = requiredPageAspectRatios
                ?: emptyList()
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    private fun applyVisibleRect(frameOrientation: Int, visibleRect: RectF?) {
        if (visibleRect != null) {
            // Copied so mapRect does not change the caller's rect. Rotating about (0.5, 0.5)
            // treats the rect as normalized to the frame.
            val rectOfInterest = RectF(visibleRect)
            val matrix = Matrix()
            matrix.setRotate(frameOrientation.toFloat(), 0.5f, 0.5f)
            matrix.mapRect(rectOfInterest)
            detector.setRectOfInterest(rectOfInterest)
        }
    }

    private fun applyAspectRatios(frameOrientation: Int) {
        // An empty list clears the detector's previously set ratios.
        val adjustedRequiredAspectRatios = requiredAspectRatios.map {
            // At orientation 90 or 270 the sides swap; for example, a ratio with width 3 and
            // height 4 is passed as width 4 and height 3.
            if (frameOrientation % 180 == 0) PageAspectRatio(it.width, it.height) else PageAspectRatio(
                    it.height,
                    it.width
            )
        }
        detector.setRequiredAspectRatios(adjustedRequiredAspectRatios)
    }

    /**
     * Detection result of a single preview frame returned by [ContourDetector].
     */
    class DetectedFrame {

        /**
         * Holds the result after the finder adjustment, not the raw detector value.
         */
        @JvmField
        val detectionResult: DetectionResult
        @JvmField
        val frameOrientation: Int
        @JvmField
        val frameWidth: Int
        @JvmField
        val frameHeight: Int
        @JvmField
        val polygon: List<PointF>
        /**
         * Taken from the detector after detect, or 0.0 when built with the short constructor.
         */
        @JvmField
        val detectionScore: Double
        @JvmField
        val finderRect: Rect?
        @JvmField
        val requiredPageAspectRatios: List<PageAspectRatio>?

        constructor(
                detectionResult: DetectionResult, polygon: List<PointF>,
                frameOrientation: Int, frameWidth: Int, frameHeight: Int) :
                this(detectionResult, polygon, frameOrientation, frameWidth, frameHeight, 0.0, null, null)

        /**
         * The short constructor above delegates here with score 0.0 and null finder rect and
         * ratios.
         */
        constructor(
                detectionResult: DetectionResult, polygon: List<PointF>,
                frameOrientation: Int, frameWidth: Int, frameHeight: Int,
                detectionScore: Double,
                finderRect: Rect?,
                requiredPageAspectRatios: List<PageAspectRatio>?) {

            this.detectionResult = detectionResult
            this.frameOrientation = frameOrientation
            this.frameWidth = frameWidth
            this.frameHeight = frameHeight
            // Read-only view over the passed list; callers cannot modify it through this field.
            this.polygon = Collections.unmodifiableList(polygon)
            this.detectionScore = detectionScore
            this.finderRect = finderRect
            this.requiredPageAspectRatios = requiredPageAspectRatios
        }
    }
}
