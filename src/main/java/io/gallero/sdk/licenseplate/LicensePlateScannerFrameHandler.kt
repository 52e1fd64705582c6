/*
 * Runs license plate scanning on camera frames and passes each outcome to registered result
 * handlers. The camera view calls handleFrame for each frame. It checks the enabled flag and the
 * plate-scanning feature license, then hands the NV21 frame to the injected scanner. A failed
 * license check sends a Failure to the handlers, and a scan result sends a Success whose combined
 * handler answer becomes the frame's return value. The handler set has its own lock, separate from
 * the instance lock that handleFrame holds.
 */
package io.gallero.sdk.licenseplate

import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sap.SapFeature

class LicensePlateScannerFrameHandler(private val licensePlateScanner: LicensePlateScanner) : FrameHandler {

    /**
     * A set, so adding the same handler twice registers it only once.
     */
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    private val sapManager: SapManager = SapSingleton.getInstance()

    var isEnabled = true

    /**
     * Uses the non-short-circuit or, so every handler is called even after one has asked to stop;
     * the result is true if any handler returned true, and false when the set is empty.
     */
    private fun notifyResultHandlers(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>): Boolean {
        var stopFurtherProcessing = false
        synchronized(resultHandlers) {
            resultHandlers.forEach { stopFurtherProcessing = stopFurtherProcessing or it.handle(result) }
        }
        return stopFurtherProcessing
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) { resultHandlers.clear() }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        if (!isEnabled) {
            return false
        }

        if (!sapManager.checkFeatureLicense(SapFeature.FeatureLicensePlateScanning)) {
            // The handlers' answer is ignored here, so an unlicensed frame returns false whatever
            // they decide.
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.message)))
            return false
        }

        // A null scan result returns false, so further processing of the frame continues; a non-null
        // result returns whatever the handlers decide.
        return licensePlateScanner.scanNv21(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            previewFrame.finderRect
        )?.let { result ->
            notifyResultHandlers(FrameHandlerResult.Success(result))
        } ?: false
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    interface ResultHandler : BaseResultHandler<LicensePlateScanResult, SdkLicenseError>

    abstract class LicensePlateScannerResultHandler : ResultHandler

    companion object {
        /**
         * Creates a new handler on every call and adds it to the view; it does not look for a
         * handler already attached.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            licensePlateScanner: LicensePlateScanner
        ): LicensePlateScannerFrameHandler {
            return LicensePlateScannerFrameHandler(licensePlateScanner).also {
                cameraView.addFrameHandler(it)
            }

        }
    }
}
