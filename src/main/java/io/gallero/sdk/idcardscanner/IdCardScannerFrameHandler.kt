package io.gallero.sdk.idcardscanner

import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sap.SapFeature as SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.exceptions.idcard.IdCardScannerConfigurationException
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.math.min

/**
 * Frame handler that feeds camera preview frames to an IdCardScanner and forwards each result to
 * the registered result handlers. Construction fails when the scanner's acceptedSharpnessScore is
 * exactly 0.
 */
class IdCardScannerFrameHandler internal constructor(private val idCardScanner: IdCardScanner, private val shouldRecognize: Boolean = true) : FrameHandler  {
    /**
     * Insertion-ordered set: a handler added twice is notified once, and handlers are called in
     * the order they were added.
     */
    private val resultHandlers: MutableSet<ResultHandler> = LinkedHashSet()
    /**
     * This handler determines, if it is enabled or not. You can temporarily disable a handler and re-enable again, if necessary.
     */
    var isEnabled: Boolean = true

    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    init {
        // A StubIdCardScanner keeps the default of 0, so it cannot be attached through this
        // handler unless that score is changed first.
        if (idCardScanner.acceptedSharpnessScore == 0f) throw IdCardScannerConfigurationException("To use an IdCardScannerFrameHandler it is required to set the idCardScanner.acceptedSharpnessScore > 0. Recommended value is 80")
    }

    /**
     * Adds an instance of [ResultHandler].
     * @param resultHandler
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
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

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) return false

        // When the license lacks ID card scanning, handlers receive a Failure on every frame while
        // enabled, and no scan runs.
        if (!sapManager.isFeatureAvailable(SdkFeature.IdCardScanning)) {
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.message)))
            return false
        }

        var rect: Rect? = null
        // The finder rect is replaced by a square around its center whose side is the shorter
        // frame edge, clamped to the frame.
        if (previewFrame.finderRect != null) {
            rect = previewFrame.finderRect?.let {
                createCropRect(
                    previewFrame.width,
                    previewFrame.height,
                    listOf(90, 270).contains(previewFrame.frameOrientation),
                    it
                )
            }
        }

        val result = idCardScanner.scanNv21(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            rect,
            shouldRecognize
        )
        // A null scan result returns false without notifying anyone, so further processing of the
        // frame continues; otherwise the return value is whatever the handlers report.
        return result?.let { notifyResultHandlers(FrameHandlerResult.Success(it)) } ?: false
    }

    /**
     * Example: width 1920, height 1080, center (540, 960), rotated: halfSide is 540, which gives
     * Rect(0, 420, 1080, 1500). Near an edge the square is cut short and is no longer square.
     */
    private fun createCropRect(width: Int, height: Int, changeOrientation: Boolean, origRect: Rect): Rect {
        val cX = origRect.centerX()
        val cY = origRect.centerY()
        val halfSide = min(width, height) / 2

        var left = cX - halfSide
        if (left < 0) left = 0
        var top = cY - halfSide
        if (top < 0) top = 0
        val maxRight = if (changeOrientation) height else width
        var right = cX + halfSide
        if (right > maxRight) right = maxRight
        val maxBottom = if (changeOrientation) width else height
        var bottom = cY + halfSide
        if (bottom > maxBottom) bottom = maxBottom
        return Rect(left, top, right, bottom)
    }

    /**
     * Removes an instance of [ResultHandler] from the result handlers list.
     * @param resultHandler
     */
    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    /**
     * Every handler is called even after one returns true, because `or` does not short-circuit.
     * With no handlers the result is false.
     */
    private fun notifyResultHandlers(result: FrameHandlerResult<IdScanResult, SdkLicenseError>): Boolean = synchronized(resultHandlers){
        var handled = false
        resultHandlers.forEach { handled = handled or it.handle(result) }
        handled
    }

    companion object {
        /**
         * Creates an instance of [IdCardScannerFrameHandler].
         * @param cameraView - Gallero camera view
         * @param idCardScanner - Configured instance of IdCardScanner
         * @param shouldRecognize[Optional] - Bool flag whether or not perform OCR on recognized documents (used for task optimisation)
         * @return
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView,
                   idCardScanner: IdCardScanner,
                   shouldRecognize: Boolean = true
        ): IdCardScannerFrameHandler {
            // Reuses any handler of this class already attached to the view. The idCardScanner and
            // shouldRecognize passed here are then ignored.
            val frameHandler = cameraView.getAttachedFrameHandler(IdCardScannerFrameHandler::class.java)
                ?: IdCardScannerFrameHandler(idCardScanner, shouldRecognize)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

    interface ResultHandler: BaseResultHandler<IdScanResult, SdkLicenseError>

    abstract class IdCardScannerResultHandler: ResultHandler
}
