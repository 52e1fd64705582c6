/*
 * Passes camera preview frames to a DCScanner and sends outcomes to registered result handlers.
 * handleFrame locks the instance. It skips work when disabled. It reports a license Failure to all
 * handlers when the DisabilityCertRecognition check fails. Otherwise it runs recognizeDC on the
 * frame and sends any non-null result as a Success. The handler set has a separate lock, so
 * registration can happen from other threads during frame handling. attach returns an already
 * attached handler when one exists.
 */
package io.gallero.sdk.dcscanner

import android.content.Context
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo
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
class DCScannerFrameHandler
constructor(private val scanner: DCScanner) : FrameHandler {

    // The context argument is not used; this constructor simply delegates with the scanner.
    constructor(context: Context, dcScanner: DCScanner) : this(dcScanner)

    // A set, so duplicate registrations are notified once; every access locks on this set.
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()
    /**
     * Flag to toggle the enabled state of this Frame Handler
     */
    var isEnabled: Boolean = true

    companion object {

        /**
         * Attach a new DCScanner-enabled FrameHandler to the given IGalleroCameraView or returns a previously attached one.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, dcScanner: DCScanner): DCScannerFrameHandler {
            // If a handler is already attached, the dcScanner argument is ignored; addFrameHandler
            // is called with whichever instance is returned.
            val attachedFrameHandler = cameraView.getAttachedFrameHandler(DCScannerFrameHandler::class.java)
                ?: DCScannerFrameHandler(dcScanner)
            cameraView.addFrameHandler(attachedFrameHandler)
            return attachedFrameHandler
        }
    }

    private fun notifyResultHandlers(result: FrameHandlerResult<DisabilityCertificateRecognizerResultInfo, SdkLicenseError>): Boolean {
        var handled = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers) {
                // The non-short-circuit `or` calls every handler and reports true if any of them
                // handled the result.
                handled = handled or handler.handle(result)
            }
        }
        return handled
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }


    // Instance-level locking means frames are processed one at a time per handler, independently
    // of the resultHandlers lock.
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // On failure, handlers receive the license status message, yet the call still returns
        // false.
        if (!sapManager.checkFeature(SdkFeature.DisabilityCertRecognition)) {
            notifyResultHandlers(
                FrameHandlerResult.Failure(
                    SdkLicenseError(
                        sapManager.licenseStatus.message
                    )
                )
            )
            return false
        }
        val result = scanner.recognizeDC(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation
        )
        // A null result means nothing was recognized: no handler is notified and false is
        // returned.
        return result?.run { notifyResultHandlers(FrameHandlerResult.Success(this)) } ?: false
    }

    interface ResultHandler : BaseResultHandler<DisabilityCertificateRecognizerResultInfo, SdkLicenseError>

    abstract class DcScannerResultHandler : ResultHandler
}
