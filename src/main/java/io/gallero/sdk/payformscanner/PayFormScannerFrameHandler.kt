package io.gallero.sdk.payformscanner

import android.content.Context

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider

import io.gallero.sap.SapFeature

/**
 * Use this frame handler for Pay Form live detection before shot.
 * This frame handler analyzes every frame and provides [DetectionResult] to the registered result handlers for each frame.
 *
 */
class PayFormScannerFrameHandler(
        private val payFormScanner: PayFormScanner
) : FrameHandler {

    /**
     * The context argument is ignored; this constructor only keeps the two-argument form available
     * to callers.
     */
    constructor(context: Context, payFormScanner: PayFormScanner) : this(payFormScanner)

    private val resultHandlers = mutableSetOf<ResultHandler>()
    /**
     * The licence is checked on every frame through this singleton, so a licence change takes
     * effect on the next frame.
     */
    private val sapManager = SapSingleton.getInstance()

    /**
     * Flag, indicating that this [PayFormScannerFrameHandler] is enabled or disabled.
     * If it is enabled, then the [handleFrame] is able to analyze Pay Form which is visible at the frame.
     *
     * By default this flag is true.
     */
    var isEnabled: Boolean = true

    private val logger = LoggerProvider.getLogger()

    /**
     * Synchronized on the handler so frames are analysed one at a time even if delivered from
     * several threads.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()

        // A disabled handler reports the frame as unhandled without touching the licence check or
        // the scanner.
        if (!isEnabled) return false

        // Without a valid licence the handlers get a Failure carrying the licence error, and the
        // frame is still reported as unhandled.
        if (!sapManager.checkFeatureLicense(SapFeature.PayformDetection)) {
            val sapResult = FrameHandlerResult.Failure<DetectionResult, SdkLicenseError>(SdkLicenseError(sapManager.licenseStatus.message))
            dispatchResult(sapResult)
            return false
        }

        // A null detection dispatches nothing; otherwise the return value is whatever the result
        // handlers reported.
        return payFormScanner.preVerifyForm(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation).let {
            when (it) {
                null -> false
                else -> dispatchResult(it.toDetectionResultFrameHandlerResult())
            }
        }
    }

    /**
     * Converts to [FrameHandlerResult].
     */
    private fun DetectionResult.toDetectionResultFrameHandlerResult(): FrameHandlerResult<DetectionResult, SdkLicenseError> {
        return FrameHandlerResult.Success(this)
    }

    /**
     * Returns true if at least one handler returned true; with no handlers registered it returns
     * false.
     */
    private fun dispatchResult(result: FrameHandlerResult<DetectionResult, SdkLicenseError>): Boolean {
        var success = false
        // Holding the set's lock while dispatching means add and remove calls wait until every
        // handler has run.
        synchronized(resultHandlers) {
            resultHandlers.forEach {
                // The handler is called before the OR, so every handler sees the result even after
                // one has already returned true.
                success = it.handle(result) || success
            }
            return success
        }
    }

    /**
     * Registers a custom PayFormScanner result handler.
     *
     * @param handler
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    /**
     * Unregisters a custom PayFormScanner result handler.
     *
     * @param handler
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    /**
     * Base class to implement [BaseResultHandler] class.
     * Implement the [BaseResultHandler.handle] function to obtain the [DetectionResult] object for further processing.
     */
    abstract class PayFormScannerResultHandler : ResultHandler

    /**
     * Interface to handle [DetectionResult]s.
     */
    interface ResultHandler : BaseResultHandler<DetectionResult, SdkLicenseError>

    companion object {

        /**
         * Attach an existing, or new instance of a new [PayFormScannerFrameHandler] to the [IGalleroCameraView] and returns the attached frame handler.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView,
                   payFormScanner: PayFormScanner
        ): PayFormScannerFrameHandler {

            // Reusing an attached handler keeps its registered result handlers; in that case the
            // passed scanner is not used.
            val existingFrameHandler = cameraView.getAttachedFrameHandler(PayFormScannerFrameHandler::class.java)
            val frameHandler = if (existingFrameHandler != null) {
                existingFrameHandler
            } else {
                PayFormScannerFrameHandler(payFormScanner)
            }

            // This runs even when the handler was already attached.
            cameraView.addFrameHandler(frameHandler)

            return frameHandler
        }
    }

}
