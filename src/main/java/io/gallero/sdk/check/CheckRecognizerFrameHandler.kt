/*
 * Runs a CheckRecognizer on each camera preview frame and fans the outcome out to registered
 * result handlers. handleFrame returns early when disabled, reports a license Failure when the
 * Check feature is not licensed, and otherwise reports a Success only when the recognizer returns
 * a non-null result. Its return value tells whether any result handler claimed the frame.
 * Registration and notification share the resultHandlers lock, while handleFrame itself is
 * synchronized on the instance.
 */
package io.gallero.sdk.check

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider

import io.gallero.sap.SapFeature

class CheckRecognizerFrameHandler(private val checkRecognizer: CheckRecognizer) : FrameHandler {

    /**
     * A set, so adding the same handler twice registers it once; it is only touched under its own
     * lock.
     */
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    private fun notifyResultHandlers(result: FrameHandlerResult<CheckRecognizerResult, SdkLicenseError>): Boolean {
        return synchronized(resultHandlers) {
            var handled = false
            // handle is evaluated before the OR, so every handler is called even after another has
            // returned true.
            resultHandlers.forEach { handler ->
                handled = handler.handle(result) || handled
            }
            handled
        }
    }

    /**
     * Controls if the frame handler is enabled or not.
     * If `false` the handler will return immediately in [handleFrame] and notify no result handlers.
     */
    @JvmField
    var isEnabled: Boolean = true
    private var returnFrameOnSuccess = false

    private val sapManager = SapSingleton.getInstance()
    private val logger = LoggerProvider.getLogger()

    interface ResultHandler : BaseResultHandler<CheckRecognizerResult, SdkLicenseError>
    abstract class CheckRecognizerResultHandler : ResultHandler

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {

        logger.logMethod()

        if (!isEnabled) return false

        // When the license is missing, handlers receive a Failure carrying the status message, and
        // the frame is never reported as handled.
        if (!sapManager.checkFeatureLicense(SapFeature.Check)) {
            val status = sapManager.getLicenseStatus()
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(status.message)))
            return false
        }

        var result: CheckRecognizerResult? = null
        previewFrame.let {
            // With a finder rectangle the overlay path is used; if that returns null, the elvis
            // also runs full-frame recognize on the same frame.
            result = it.finderRect?.let { finderRect ->
                checkRecognizer.recognizeWithFinderOverlay(it.frame, it.width, it.height, it.frameOrientation, finderRect, returnFrameOnSuccess)
            } ?: run {
                checkRecognizer.recognize(it.frame, it.width, it.height, it.frameOrientation, returnFrameOnSuccess)
            }
        }

        // A null result notifies nobody and returns false.
        return result?.let { notifyResultHandlers(FrameHandlerResult.Success(it)) } ?: false
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    /**
     * Defines if the processed [Frame] should also be returned with the [CheckRecognizerResult]
     * in case of successful check recognition. Default is `false`.
     */
    fun setReturnFrameOnSuccess(returnFrameOnSuccess: Boolean) {
        this.returnFrameOnSuccess = returnFrameOnSuccess
    }

    companion object {

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, checkRecognizer: CheckRecognizer): CheckRecognizerFrameHandler {
            val attachedFrameHandler = cameraView.getAttachedFrameHandler(CheckRecognizerFrameHandler::class.java)
                ?: CheckRecognizerFrameHandler(checkRecognizer)
            cameraView.addFrameHandler(attachedFrameHandler)
            return attachedFrameHandler
        }
    }
}
