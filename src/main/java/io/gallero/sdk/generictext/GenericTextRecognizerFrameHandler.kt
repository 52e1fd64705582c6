package io.gallero.sdk.generictext

import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sap.SapFeature

/**
 * [FrameHandler] implementation which can be used for continuous OCR recognition.
 * Use the [attach] method to create an instance of the class.
 */
class GenericTextRecognizerFrameHandler(genericTextRecognizer: GenericTextRecognizer) : FrameHandler {

    interface ResultHandler : BaseResultHandler<GenericTextRecognitionResult, SdkLicenseError>

    abstract class TextRecognitionScannerResultHandler : ResultHandler

    private val recognizer: GenericTextRecognizer = genericTextRecognizer

    var isEnabled: Boolean = true

    /**
     * Set semantics: adding the same handler twice registers it once, so it is notified once per
     * frame.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    private val sapManager: SapManager = SapSingleton.getInstance()

    /**
     * Adds a result handler.
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    /**
     * Removes a result handler.
     */
    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    /**
     * Clears all result handlers.
     */
    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    private fun notifyResultHandlers(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>): Boolean {
        var consumed = false
        // Held while iterating so a concurrent add, remove or clear cannot modify the set
        // mid-loop.
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers) {
                // Every handler is called, even after one returns true; the frame counts as
                // consumed if any handler consumed it.
                consumed = consumed or resultHandler.handle(result)
            }
        }
        return consumed
    }

    /**
     * Serializes frames so the recognizer never processes two previews at once on this handler.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {

        // If disabled, then do not run
        // and notify the worker (return `false`).
        if (!isEnabled) return false

        if (sapManager.checkFeatureLicense(SapFeature.TextLineRecognition)) {
            /** run the scanner */
            val result = recognizer.scanNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                previewFrame.finderRect
            )

            /**
             * If something was recognized, return what the result handlers report.
             * Otherwise return `true`.
             */
            return if (result != null) {
                // A null result means nothing was recognized; that branch returns true without
                // notifying any handler.
                notifyResultHandlers(FrameHandlerResult.Success(result))
            } else true
        } else {
            // Without the license feature the recognizer is never run; handlers get a failure
            // carrying the license status message instead.
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.getLicenseStatus().message)))
            // Returns false after a license failure, whatever the handlers report.
            return false
        }
    }

    companion object {

        /**
         * Attaches a [GenericTextRecognizerFrameHandler] to the [IGalleroCameraView].
         *
         * @param cameraView Camera view instance
         * @param genericTextRecognizer OCR recognizer
         *
         * This method is, basically, a code snippet that attaches the handler to the camera,
         * then you can customize the handler as you need.
         *
         * Here is a simple example: Using
         *
         * ```
         *  GenericTextRecognizerFrameHandler.attach(cameraView, recognizer)
         *      .apply { addResultHandler(...) }
         * ```
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView,
                   genericTextRecognizer: GenericTextRecognizer): GenericTextRecognizerFrameHandler {
            // The handler is registered with the camera before it is returned, so frames may
            // arrive before any result handler is added.
            return GenericTextRecognizerFrameHandler(genericTextRecognizer).apply { cameraView.addFrameHandler(this) }
        }

    }

}
