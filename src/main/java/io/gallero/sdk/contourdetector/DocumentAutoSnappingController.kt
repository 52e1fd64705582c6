package io.gallero.sdk.contourdetector

import android.view.View
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.autosnapping.BaseContourAutoSnappingController
import io.gallero.sdk.autosnapping.BaseContourAutoSnappingController.Param
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.FrameHandlerResult.Success
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler.DetectedFrame
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Auto-snapping controller for scanning documents with [IGalleroCameraView].
 */
class DocumentAutoSnappingController private constructor(

        private val cameraView: IGalleroCameraView,
        private val frameHandler: ContourDetectorFrameHandler,
        private val needDetachFromView: Boolean = false

) : BaseContourAutoSnappingController(cameraView) {

    /**
     * Public constructor for a caller-managed frame handler: detach() removes only this
     * controller's result handler and leaves the frame handler on the camera view.
     */
    constructor(
            cameraView: IGalleroCameraView,
            contourDetectorFrameHandler: ContourDetectorFrameHandler
    ) : this(cameraView, contourDetectorFrameHandler, false)

    /**
     * Kept in a field so that detach() can pass the very same instance to removeResultHandler.
     */
    private val resultHandler = ContourDetectorFrameHandler.ResultHandler { result: FrameHandlerResult<DetectedFrame, SdkLicenseError> ->
        return@ResultHandler handleFrameResult(result)
    }

    init {
        // Registered from construction, so frames can arrive before the caller does anything else;
        // they are dropped until isResumed is set.
        frameHandler.addResultHandler(resultHandler)
    }

    /**
     * Always returns false whether or not a snap was attempted; only Success results are looked
     * at, and a license error result is ignored.
     */
    private fun handleFrameResult(result: FrameHandlerResult<DetectedFrame, SdkLicenseError>): Boolean {
        if (result is Success) {
            val detectedFrame = result.value
            // While paused the frame is skipped without calling trySnap.
            if (!isResumed.get()) {
                return false
            }

            trySnap(Param(
                    detectedFrame.detectionResult,
                    detectedFrame.polygon))
        }
        return false
    }

    /**
     * Undoes the registration made in init; the frame handler is removed from the view only when
     * this controller was created through attach().
     */
    public override fun detach() {
        frameHandler.removeResultHandler(resultHandler)
        if (needDetachFromView) {
            cameraView.removeFrameHandler(frameHandler)
        }
    }

    companion object {

        /**
         * Creates an instance of DocumentAutoSnappingController.
         *
         * @param cameraView           Gallero Camera view to apply document auto-snapping controller on.
         * @param contourDetector      ContourDetector with which frames will be processed.
         */
        @JvmStatic
        fun attach(
                cameraView: IGalleroCameraView,
                contourDetector: ContourDetector
        ): DocumentAutoSnappingController {
            // Reuses a ContourDetectorFrameHandler already on the view, so the passed
            // contourDetector is used only when a new handler has to be built.
            var frameHandler = cameraView.getAttachedFrameHandler(ContourDetectorFrameHandler::class.java)
            if (frameHandler == null) {
                // Assumes the camera view is an Android View; any other IGalleroCameraView makes
                // this cast throw ClassCastException.
                frameHandler = ContourDetectorFrameHandler((cameraView as View).context, contourDetector)
            }
            cameraView.addFrameHandler(frameHandler)
            // True here means detach() will also take the frame handler off the camera view,
            // including a reused one that was already attached.
            return DocumentAutoSnappingController(cameraView, frameHandler!!, true)
        }

        /**
         * Creates an instance of DocumentAutoSnappingController.
         * The [ContourDetectorFrameHandler] instance passed here will be attached to the camera view.
         *
         * @param cameraView          Gallero Camera view to apply document auto-snapping controller on.
         * @param frameHandler        ContourDetectorFrameHandler with which detection results will be handled.
         */
        @JvmStatic
        fun attach(
                cameraView: IGalleroCameraView,
                frameHandler: ContourDetectorFrameHandler
        ): DocumentAutoSnappingController {
            // The handler is attached here and, because of the true flag, removed again on
            // detach().
            cameraView.addFrameHandler(frameHandler)
            return DocumentAutoSnappingController(cameraView, frameHandler, true)
        }
    }

}
