/*
 * Passes camera preview frames to a ChequeScanner and sends the outcomes to registered result
 * handlers. handleFrame runs under the instance lock. It returns false at once when disabled. If
 * the Cheque feature check fails, it reports a license failure to every handler. Otherwise it
 * recognizes the frame and sends any non-null result as a Success. The handler set has its own
 * lock, so handlers can be added or removed from other threads while frames are handled. attach
 * reuses a handler already attached to the camera view instead of creating a second one.
 */
package io.gallero.sdk.chequescanner

import io.gallero.chequescanner.model.Result
import io.gallero.sap.SapManager
import io.gallero.sap.SapFeature as SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

@Suppress("unused")
class ChequeScannerFrameHandler
constructor(private val scanner: ChequeScanner) : FrameHandler {

    @JvmField
    var isEnabled: Boolean = true

    // Being a set, a handler added twice is notified only once; every read and write locks on this
    // set.
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    private fun notifyResultHandlers(result: FrameHandlerResult<Result, SdkLicenseError>): Boolean {
        var handled = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers) {
                // `or` does not short-circuit, so each handler is still called after one returns
                // true; the result is true if any handler returned true.
                handled = handled or handler.handle(result)
            }
        }
        return handled
    }

    companion object {
        /**
         * Attach a new ChequeScanner-enabled FrameHandler to the given IGalleroCameraView or returns a previously attached one.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, chequeScanner: ChequeScanner): ChequeScannerFrameHandler {
            // When a handler is already attached, the chequeScanner argument is ignored and the
            // existing handler keeps its own scanner; addFrameHandler is called in both cases.
            val attachedChequeScannerHandler = cameraView.getAttachedFrameHandler(ChequeScannerFrameHandler::class.java)
                ?: ChequeScannerFrameHandler(chequeScanner)
            cameraView.addFrameHandler(attachedChequeScannerHandler)
            return attachedChequeScannerHandler
        }
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }


    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // A failed check notifies handlers with a Failure that carries the license status message,
        // but the frame still counts as unhandled.
        if (!sapManager.checkFeature(SdkFeature.Cheque)) {
            notifyResultHandlers(
                FrameHandlerResult.Failure(
                    SdkLicenseError(
                        sapManager.licenseStatus.message
                    )
                )
            )
            return false
        }
        val result = scanner.recognizeCheque(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation
        )
        // A null recognition result returns false without notifying any handler.
        return result?.run { notifyResultHandlers(FrameHandlerResult.Success(this)) } ?: false
    }

    interface ResultHandler : BaseResultHandler<Result, SdkLicenseError>

    abstract class ChequeScannerResultHandler : ResultHandler
}
