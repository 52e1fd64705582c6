package io.gallero.sdk.mrzscanner

import android.content.Context
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sap.SapFeature
import java.util.LinkedHashSet

class MRZScannerFrameHandler(private val mrzScanner: MRZScanner) : FrameHandler {

    private val resultHandlers = LinkedHashSet<ResultHandler>()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Option for enabling and disabling of MRZ detection. If this option is not enabled, no MRZ detection will be performed.
     */
    var isEnabled = true

    /**
     * The context argument is ignored.
     */
    constructor(context: Context, mrzScanner: MRZScanner) : this(mrzScanner)

    /**
     * Synchronized so that frames from the camera thread are processed one at a time against the
     * same scanner.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        // A disabled handler returns false without calling the scanner or any handler.
        if (!isEnabled) {
            return false
        }

        // If the license check fails, the handlers receive the license error and no recognition
        // runs for that frame.
        if (!sapManager.checkFeatureLicense(SapFeature.MRZRecognition)) {
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.message)))
            return false
        }

        var result: MRZRecognitionResult? = null

        // When a finder rect is set, recognition first runs only inside it, with detectMRZ set to
        // false.
        previewFrame.finderRect?.let {
            result = mrzScanner.recognizeMRZWithFinderOverlay(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, it, false)
        }

        // If the finder area returns nothing, or there is no finder rect, the whole frame is
        // scanned.
        result = result ?: mrzScanner.recognizeMRZ(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        // A recognized result returns whatever the handlers decide; a frame with nothing
        // recognized returns false, so further processing of the frame continues.
        return result?.let { notifyResultHandlers(FrameHandlerResult.Success(it)) } ?: false

    }

    private fun notifyResultHandlers(result: FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>): Boolean {
        var finished: Boolean = false

        // Locks the handler set, so adding or removing a handler during notification waits until
        // the loop ends.
        synchronized(this.resultHandlers) {
            for (resultHandler in this.resultHandlers) {
                // Uses a non-short-circuit or, so every handler is called even after one has
                // already returned true.
                finished = finished or resultHandler.handle(result)
            }
        }
        return finished
    }

    /**
     * Add an object which needs to implement the [ResultHandler] interface. The method **handle(result: FrameHandlerResult)** of the handler
     * gets called with the result of each handled camera frame in which an MRZ got recognized, or with a license error.
     *
     * The `result` contains a [MRZRecognitionResult] on success.
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    /**
     * Removes the given [ResultHandler] as a target.
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    /**
     * Receives the results of [MRZScannerFrameHandler]; add it via [addResultHandler].
     */
    interface ResultHandler : BaseResultHandler<MRZRecognitionResult, SdkLicenseError>


    abstract class MrzScannerResultHandler : ResultHandler


    companion object {

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, mrzScanner: MRZScanner): MRZScannerFrameHandler {
            // Reuses a handler already attached to the view; the given scanner is then not used.
            var mrzScannerFrameHandler = cameraView.getAttachedFrameHandler(MRZScannerFrameHandler::class.java)
            if (mrzScannerFrameHandler === null) {
                mrzScannerFrameHandler = MRZScannerFrameHandler(mrzScanner)
            }

            cameraView.addFrameHandler(mrzScannerFrameHandler)
            return mrzScannerFrameHandler
        }
    }
}
