/*
 * Runs health insurance card recognition on camera preview frames and passes each outcome to the
 * registered result handlers. handleFrame does nothing when disabled and reports a license failure
 * when the EHIC feature is not licensed. Otherwise it scans the finder area first and falls back
 * to the full frame. The handler set has its own lock while handleFrame is synchronized on the
 * instance, so handlers can be added or removed while recognition runs.
 */
package io.gallero.sdk.hicscanner

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider

import java.util.LinkedHashSet

import io.gallero.sap.SapFeature

class HealthInsuranceCardScannerFrameHandler(private val scanner: HealthInsuranceCardScanner) : FrameHandler {

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, healthInsuranceCardScanner: HealthInsuranceCardScanner) : HealthInsuranceCardScannerFrameHandler {
            // Reuses a handler of this class already attached to the view, and in that case the
            // passed scanner is ignored; addFrameHandler is called either way.
            var frameHandler = cameraView.getAttachedFrameHandler(HealthInsuranceCardScannerFrameHandler::class.java)
            if (frameHandler == null) {
                frameHandler = HealthInsuranceCardScannerFrameHandler(healthInsuranceCardScanner)
            }
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

    /**
     * Insertion-ordered and free of duplicates: adding the same handler twice still notifies it
     * once, and handlers run in registration order.
     */
    private val resultHandlers: MutableSet<ResultHandler> = LinkedHashSet()
    private val logger = LoggerProvider.logger
    var isEnabled: Boolean = true
    private val sapManager: SapManager = SapSingleton.getInstance()

    private fun notifyResultHandlers(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult?, SdkLicenseError>) : Boolean {
        var consumed = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers) {
                // Kotlin's Boolean or does not short-circuit, so every handler sees the result
                // even after one has consumed it; the frame counts as consumed if any handler
                // returned true.
                consumed = consumed or handler.handle(result)
            }
        }
        return consumed
    }

    interface ResultHandler : BaseResultHandler<HealthInsuranceCardRecognitionResult?, SdkLicenseError>
    abstract class HealthInsuranceCardScannerResultHandler : ResultHandler

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // On a failed license check the handlers receive a Failure carrying the license status
        // message, and the frame is reported as not consumed whatever they return.
        if (sapManager.checkFeatureLicense(SapFeature.EHICRecognition) == false) {
            val failure = FrameHandlerResult.Failure<HealthInsuranceCardRecognitionResult, SdkLicenseError>(SdkLicenseError(sapManager.licenseStatus.message))
            notifyResultHandlers(failure)
            return false
        }
        var result = previewFrame.finderRect?.let {
            scanner.recognizeNv21WithFinderOverlay(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, it)
        }
        // This branch is also taken when the finder-area scan returned null, so a frame with a
        // finder rect can be scanned twice.
        if (result == null) {
            result = scanner.recognizeNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        }
        // A null result is still delivered as Success, so handlers receive null when neither scan
        // produced a result.
        return notifyResultHandlers(FrameHandlerResult.Success(result))
    }
}
