/*
 * Feeds camera preview frames to a MedicalCertificateRecognizer and reports the results to
 * registered handlers. For each frame, handleFrame checks the enabled flag and the medical
 * certificate feature license. It then converts the frame's visible rectangle to pixel coordinates
 * and calls recognizeMc with the three option flags, which callers may change between frames. A
 * license failure reaches the handlers as a Failure and returns false, and a recognizer result
 * reaches them as a Success whose combined answer is returned. handleFrame holds the instance
 * lock, while the handler set is guarded by its own lock.
 */
package io.gallero.sdk.mcrecognizer

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sap.SapFeature

class MedicalCertificateFrameHandler(
    private val medicalCertificateRecognizer: MedicalCertificateRecognizer
) : FrameHandler {

    /**
     * Delegates to the primary constructor; the context argument is not passed on.
     */
    constructor(
        context: Context?,
        medicalCertificateRecognizer: MedicalCertificateRecognizer
    ) : this(
        medicalCertificateRecognizer = medicalCertificateRecognizer
    )

    var recognizePatientInfo = false
    var extractDocumentImage = false
    var recognizeBarcode = false

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    var isEnabled = true

    /**
     * Scales a visibleRect given in fractions of the frame to pixels. The frame bounds are rotated
     * by frameOrientation around their center, and mapRect keeps the bounding box, so at 90 or 270
     * degrees the width and height swap. For a 1920x1080 frame at 90 degrees with a visible rect
     * of (0.25, 0.25, 0.75, 0.5), the bounds become 1080 wide and 1920 tall, giving Rect(270, 480,
     * 810, 960). Returns null when the frame has no visible rect.
     */
    private fun convertVisibleRect(previewFrame: FrameHandler.Frame): Rect? {
        return previewFrame.visibleRect?.let { rect: RectF ->

            val rectF = RectF(rect)

            val imageWidth = previewFrame.width.toFloat()
            val imageHeight = previewFrame.height.toFloat()

            val originalRect = RectF(0f, 0f, imageWidth, imageHeight)

            val matrix = Matrix()
            matrix.setRotate(previewFrame.frameOrientation.toFloat(), 0.5f, 0.5f)
            matrix.mapRect(rectF)
            matrix.setRotate(
                previewFrame.frameOrientation.toFloat(),
                originalRect.width() / 2,
                originalRect.height() / 2
            )
            matrix.mapRect(originalRect)

            Rect(
                (originalRect.width() * rect.left).toInt(),
                (originalRect.height() * rect.top).toInt(),
                (originalRect.width() * rect.right).toInt(),
                (originalRect.height() * rect.bottom).toInt(),
            )
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        // Logs on every call, including calls for frames that are then skipped because the handler
        // is disabled.
        logger.logMethod()

        if (!isEnabled) {
            return false
        }

        if (!sapManager.checkFeatureLicense(SapFeature.MedicalCertRecognition)) {
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.message)))
            return false
        }

        val rect = convertVisibleRect(previewFrame)
        // When the frame has no visible rect, an empty Rect is passed instead of null.
        val scanResult = medicalCertificateRecognizer.recognizeMc(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            recognizePatientInfo,
            extractDocumentImage,
            recognizeBarcode,
            rect ?: Rect()
        )
        return if (scanResult != null) {
            notifyResultHandlers(FrameHandlerResult.Success(scanResult))
        } else {
            false
        }
    }

    /**
     * The non-short-circuit or calls every handler even after one returns true; any true result
     * means stop, and an empty set gives false.
     */
    private fun notifyResultHandlers(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
        var stopFurtherProcessing = false
        synchronized(resultHandlers) {
            resultHandlers.forEach { stopFurtherProcessing = stopFurtherProcessing or it.handle(result) }
        }
        return stopFurtherProcessing
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    interface ResultHandler : BaseResultHandler<MedicalCertificateRecognizerResult, SdkLicenseError>

    abstract class MedicalCertificateResultHandler : ResultHandler

    companion object {
        /**
         * Reuses a handler of this class that is already attached to the view and creates one only
         * if none is found, then adds it to the view.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            medicalCertificateRecognizer: MedicalCertificateRecognizer
        ): MedicalCertificateFrameHandler {
            val frameHandler = cameraView.getAttachedFrameHandler(MedicalCertificateFrameHandler::class.java)
                ?: MedicalCertificateFrameHandler(medicalCertificateRecognizer)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
