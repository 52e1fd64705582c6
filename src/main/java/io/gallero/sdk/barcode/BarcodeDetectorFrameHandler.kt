package io.gallero.sdk.barcode

import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import io.gallero.sap.SapFeature

/**
 * Frame handler for barcode detection. Used to automatically get the results of a barcode scan.
 */
open class BarcodeDetectorFrameHandler(internal val barcodeDetector: GalleroBarcodeDetector)
    : FrameHandler {

    private val resultHandlers = linkedSetOf<ResultHandler>()
    internal val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()
    private val frameDebouncer = SuccessFrameDebouncer(DEBOUNCE_INTERVAL_MS)
    var isEnabled = true

    private fun notifyResultHandlers(result: FrameHandlerResult<BarcodeScanningResult?, SdkLicenseError>):
            Boolean {
        // Every handler is called even after one returns true; the results are combined with or,
        // not short-circuited.
        val mustStop = synchronized(resultHandlers) {
            resultHandlers.fold(false) { acc, handler ->
                acc or handler.handle(result)
            }
        }
        return mustStop
    }

    /**
     * @param handler the new result handler that will be notified if a barcode was found
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    /**
     * Passes a frame to the image processor if enabled, there is a valid license and the debounce interval has passed.
     * The result gets passed back to the result handlers.
     *
     * @param previewFrame
     * @return true if one of the result handlers returned true, false otherwise.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()

        // Once barcodes are found, frames are skipped for the debounce interval, 10000 ms by
        // default.
        if (!isEnabled || frameDebouncer.shouldSkip()) return false

        // Without a barcode license, handlers receive a Failure and the frame is not scanned.
        if (!sapManager.checkFeatureLicense(SapFeature.Barcode)) {
            val result = FrameHandlerResult.Failure<BarcodeScanningResult, SdkLicenseError>(
                    SdkLicenseError(sapManager.licenseStatus.message)
            )
            notifyResultHandlers(result)
            return false
        }

        // When the frame carries a finder rectangle, it is passed to the detector.
        val barcodeDetectorResult = if (previewFrame.finderRect == null) {
            barcodeDetector.detectFromNv21(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation)
        } else {
            barcodeDetector.detectFromNv21(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation,
                    previewFrame.finderRect)
        }

        // Only a non-empty result starts the debounce; empty frames keep scanning every frame.
        if (barcodeDetectorResult != null && !barcodeDetectorResult.barcodeItems.isEmpty()) {
            frameDebouncer.activate()
        }

        // A null detector result is still reported as a Success, so handlers must check value for
        // null.
        val result = FrameHandlerResult.Success<BarcodeScanningResult?, SdkLicenseError>(barcodeDetectorResult)
        val stop = notifyResultHandlers(result)
        return stop
    }

    /**
     * @param handler the result handler of which we want to be removed
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    fun setDetectionInterval(detectionIntervalInMs: Long) {
        frameDebouncer.interval = detectionIntervalInMs
        // Resetting lets the new interval take effect at once instead of waiting out an active
        // debounce.
        frameDebouncer.reset()
    }

    interface ResultHandler : BaseResultHandler<BarcodeScanningResult?, SdkLicenseError>
    abstract class BarcodeDetectorResultHandler : ResultHandler

    companion object {
        private const val DEBOUNCE_INTERVAL_MS = 10000L

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, barcodeDetector: GalleroBarcodeDetector):
                BarcodeDetectorFrameHandler {
            val barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler =
                    cameraView.getAttachedFrameHandler(BarcodeDetectorFrameHandler::class.java)
                            ?: BarcodeDetectorFrameHandler(barcodeDetector)
            cameraView.addFrameHandler(barcodeDetectorFrameHandler)
            return barcodeDetectorFrameHandler
        }
    }
}
