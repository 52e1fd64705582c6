/*
 * Runs multiple-objects detection on camera preview frames and passes each outcome to registered
 * result handlers. For every frame, handleFrame checks the enabled flag and then the feature
 * license. It runs the detector and wraps the polygons with the frame's size and orientation in
 * DetectedData. dispatchResult sends that Success, or a license Failure, to each handler. Handlers
 * are added and removed under the set's own lock, so they can change while frames are being
 * processed. attach reuses a handler already attached to the camera view before creating a new
 * one.
 */
package io.gallero.sdk.multipleobjects

import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.SapFeature

/**
 * [FrameHandler] which is responsible for receiving preview frames from an
 * [IGalleroCameraView] and for analyzing the frames for Multiple Objects Detection.
 */
class MultipleObjectsFrameHandler(
        private val multipleObjectsDetector: MultipleObjectsDetector
) : FrameHandler {

    /**
     * Handlers receive either DetectedData on success or an SdkLicenseError when the license check
     * fails.
     */
    interface ResultHandler : BaseResultHandler<DetectedData, SdkLicenseError>
    abstract class MultipleObjectsResultHandler : ResultHandler

    /**
     * A container that holds detected Multiple Objects data.
     */
    class DetectedData(
            /**
             * The orientation of the camera frame.
             */
            val frameOrientation: Int,

            /**
             * The width of the camera frame.
             */
            val frameWidth: Int,

            /**
             * The height of the camera frame.
             */
            val frameHeight: Int,

            /**
             * The detected Polygons within the camera frame
             */
            val detectedPolygons: List<Polygon>
    )

    /**
     * A LinkedHashSet keeps handlers in registration order for dispatch and ignores duplicate
     * registrations; all access goes through this set's own monitor, not the instance lock held by
     * handleFrame.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    /**
     * Locking on the instance lets only one frame be detected at a time; the handler set uses a
     * separate lock, so add/remove calls do not wait for detection to finish.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()

        /**
         * When disabled, nothing is checked or dispatched and the frame is reported as not
         * handled.
         */
        if (!isEnabled) {
            return false
        }

        // Check the Feature License before handling the frame:
        if (!sapManager.checkFeatureLicense(SapFeature.MultipleObjectsDetection)) {
            // Handlers are told about the license failure, but the frame still returns false
            // whatever they report.
            val result = FrameHandlerResult.Failure<DetectedData, SdkLicenseError>(
                    SdkLicenseError(sapManager.licenseStatus.message)
            )
            dispatchResult(result)
            return false
        }

        /**
         * The arguments go in as width, frame, height, orientation, which is not the order used
         * for DetectedData below; keep each value in its position.
         */
        val polygons = multipleObjectsDetector.detectPolygons(previewFrame.width, previewFrame.frame, previewFrame.height, previewFrame.frameOrientation)

        val data = DetectedData(
                previewFrame.frameOrientation,
                previewFrame.width,
                previewFrame.height,
                polygons
        )
        val result = FrameHandlerResult.Success<DetectedData, SdkLicenseError>(data)

        return dispatchResult(result)
    }

    internal val sapManager: SapManager = SapSingleton.getInstance()

    private val logger = LoggerProvider.getLogger()

    /**
     * Every handler is called even after one returns true, because Kotlin's `or` evaluates both
     * sides; for handlers returning false, true, false, all three run and the result is true.
     * Handlers run while the set's lock is held, so add/remove from other threads wait until
     * dispatch ends.
     */
    private fun dispatchResult(result: FrameHandlerResult<DetectedData, SdkLicenseError>): Boolean {
        var handled = false
        synchronized(this.resultHandlers) {
            val iter = resultHandlers.iterator()
            while (iter.hasNext()) {
                val resultHandler = iter.next()
                handled = handled or resultHandler.handle(result)
            }
        }
        return handled
    }

    /**
     * Adding a handler that is already registered leaves the set unchanged.
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    /**
     * Removing a handler that was never added does nothing.
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    /**
     * Setting this to false makes handleFrame return false before the license check.
     */
    var isEnabled = true

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, multipleObjectsDetector: MultipleObjectsDetector): MultipleObjectsFrameHandler {
            // If a handler of this class is already attached, it is reused and the detector passed
            // here is ignored; either way it is then added to the view.
            var frameHandler = cameraView.getAttachedFrameHandler<MultipleObjectsFrameHandler>(MultipleObjectsFrameHandler::class.java)
            if (frameHandler == null) {
                frameHandler = MultipleObjectsFrameHandler(multipleObjectsDetector)
            }
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
