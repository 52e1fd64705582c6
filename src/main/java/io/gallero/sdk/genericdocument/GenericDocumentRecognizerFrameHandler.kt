/*
 * Feeds camera preview frames to a GenericDocumentRecognizer and passes each outcome to registered
 * result handlers. For each frame, handleFrame first checks the license feature of every accepted
 * document type. On the first unlicensed type it sends a Failure and stops. Otherwise it turns the
 * optional finder rect into a square region on the image and calls scanNv21, wrapping a non-null
 * result as a Success. Adding, removing, clearing and notifying handlers all lock the handler set
 * itself, while whole frames are serialized on the instance.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Rect
import io.gallero.sap.SapFeature
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.math.min

class GenericDocumentRecognizerFrameHandler(
    private val genericDocumentRecognizer: GenericDocumentRecognizer,
    private val shouldRecognize: Boolean = true
) : FrameHandler {
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger = LoggerProvider.getLogger()
    /**
     * Insertion-ordered set, so handlers are notified in the order they were added, and adding the
     * same handler twice keeps a single entry.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    interface ResultHandler : BaseResultHandler<GenericDocumentRecognitionResult, SdkLicenseError>

    abstract class GenericDocumentRecognizerResultHandler : ResultHandler

    init {
        if (genericDocumentRecognizer.acceptedSharpnessScore == 0.0f )
            logger.w("GenericDocumentRecognizerFrameHandler","To use an GenericDocumentRecognizerFrameHandler it is recommended to set" +
                    "the genericDocumentRecognizer.acceptedSharpnessScore > 0. Recommended value is 80")
    }

    companion object {
        /**
         * When the view already holds a handler of this class, that instance is returned and
         * passed to addFrameHandler again. The recognizer and shouldRecognize given here are not
         * applied to it.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView,
                   genericDocumentRecognizer: GenericDocumentRecognizer,
                   shouldRecognize: Boolean = true
        ): GenericDocumentRecognizerFrameHandler {
            // Reuse the handler already attached to the camera view, if any
            var frameHandler: GenericDocumentRecognizerFrameHandler? = cameraView.getAttachedFrameHandler(GenericDocumentRecognizerFrameHandler::class.java)
            if(frameHandler == null)
                frameHandler = GenericDocumentRecognizerFrameHandler(genericDocumentRecognizer,shouldRecognize)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

    /**
     * When false, handleFrame returns false at once, skipping both the license check and the scan.
     */
    private var enabled = true

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /**
     * Returns false when disabled or unlicensed, true when the scan yields no result, and
     * otherwise whether any handler reported the result as handled.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()

        if (!enabled) {
            return false
        }

        // An empty acceptedDocumentTypes list skips the license check entirely. The first type
        // whose feature is unlicensed ends the frame after exactly one Failure is sent.
        for (documentType in genericDocumentRecognizer.acceptedDocumentTypes) {
            val feature = when (documentType) {
                RootDocumentType.DeIdCardBack,
                RootDocumentType.DeIdCardFront,
                RootDocumentType.DePassport -> SapFeature.IdCardScanning

                RootDocumentType.DeDriverLicenseBack,
                RootDocumentType.DeDriverLicenseFront  -> SapFeature.FeatureDriverLicenseRecognition
            }
            if (!sapManager.checkFeatureLicense(feature)) {
                val licenseError = SdkLicenseError(sapManager.getLicenseStatus().message)
                val result = FrameHandlerResult.Failure<GenericDocumentRecognitionResult, SdkLicenseError>(licenseError)
                notifyResultHandlers(result)
                return false
            }
        }

        var finderRectOnImage: Rect? = null
        // Orientation 90 or 270 swaps the bounds used for clamping, because width and height trade
        // places in the rotated image.
        previewFrame.finderRect?.let {
            finderRectOnImage = computeCenteredRect(
                previewFrame.width,
                previewFrame.height,
                listOf(90, 270).contains(previewFrame.frameOrientation),
                it
            )
        }
        val result: GenericDocumentRecognitionResult? = genericDocumentRecognizer.scanNv21(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            finderRectOnImage,
            shouldRecognize
        )

        return if (result != null) {
            notifyResultHandlers(FrameHandlerResult.Success(result))
        } else {
            true
        }
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    private fun notifyResultHandlers(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {
        var wasHandled = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers) {
                // Uses the non-short-circuit or, so handler.handle still runs after an earlier
                // handler has already returned true.
                wasHandled = wasHandled or handler.handle(result)
                // Do not break the loop here because the handlers must all be called.
            }
        }
        return wasHandled
    }

    // Square with half the image's shorter side as radius, centred on the finder rect
    // and clamped to the frame bounds (width and height swapped when rotated).
    private fun computeCenteredRect(
        wideImageWidth: Int,
        wideImageHeight: Int,
        changeOrientation : Boolean,
        origRect: Rect
    ): Rect {
        // Example: a 640x480 frame with finder centre (320, 240) gives r = 240 and Rect(80, 0,
        // 560, 480). With changeOrientation true, the right edge 560 is clamped to 480 and the
        // bottom stays 480. Left and top are only clamped at 0, so a centre near an edge gives a
        // narrower rect that is no longer centred.
        fun getSquareRect(): Rect {
            val sideAxis = min(wideImageWidth, wideImageHeight)
            val cx = origRect.centerX()
            val cy = origRect.centerY()
            val r = sideAxis / 2
            return Rect(
                (cx - r).let{if(it < 0) 0 else it},
                (cy - r).let{if(it < 0) 0 else it},
                (cx + r).let{if(it > (if(changeOrientation) wideImageHeight else wideImageWidth)) (if(changeOrientation) wideImageHeight else wideImageWidth) else it},
                (cy + r).let{if(it > (if(changeOrientation) wideImageWidth else wideImageHeight)) (if(changeOrientation) wideImageWidth else wideImageHeight) else it}
            )
        }
        return getSquareRect()
    }



}
