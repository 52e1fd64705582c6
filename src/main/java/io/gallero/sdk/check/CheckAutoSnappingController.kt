/*
 * Auto-snapping for checks: the controller registers a result handler on a
 * CheckRecognizerFrameHandler and calls trySnap whenever a successful recognition arrives while
 * the controller is resumed. The base controller's snap predicates then run only for a positive
 * status; otherwise they are reset. The companion attach methods also add the frame handler to the
 * camera view and set needDetachFromView, so detach later removes the handler from the view as
 * well as unregistering the result handler.
 */
package io.gallero.sdk.check

import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

class CheckAutoSnappingController(
    private val cameraView: IGalleroCameraView,
    private val checkFrameHandler: CheckRecognizerFrameHandler,
    private val needDetachFromView: Boolean = false
) : BaseAutoSnappingController<CheckAutoSnappingController.Param>(cameraView) {

    /**
     * Explicit three-argument delegation for Java callers, who cannot use the default argument; on
     * this path detach never removes the frame handler from the view.
     */
    constructor(cameraView: IGalleroCameraView, frameHandler: CheckRecognizerFrameHandler) : this(cameraView, frameHandler, false)

    data class Param(val status: Boolean)

    private val resultHandler = object : CheckRecognizerFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<CheckRecognizerResult, SdkLicenseError>): Boolean {
            if (result is FrameHandlerResult.Success) {
                val checkResult = result.value
                // A snap is attempted only when the controller is resumed and the status is
                // SUCCESS; failures and other statuses are ignored.
                if (isResumed.get() && checkResult.status == CheckRecognizerStatus.SUCCESS) {
                    trySnap(Param(checkResult.status == CheckRecognizerStatus.SUCCESS))
                }
            }
            // Returning false means this handler never counts the frame as handled in the frame
            // handler's combined answer.
            return false
        }
    }

    init {
        setShakeDetectionEnabled(true)
        setSensitivity(1f)
        setForceAutofocusBeforeSnap(false)
        checkFrameHandler.addResultHandler(resultHandler)
    }

    override fun detach() {
        checkFrameHandler.removeResultHandler(resultHandler)
        if (needDetachFromView) {
            cameraView.removeFrameHandler(checkFrameHandler)
        }
    }

    /**
     * A false status resets the predicates and blocks the snap instead of evaluating them.
     */
    override fun runPredicates(param: Param): Boolean {
        return if (param.status) {
            super.runPredicates(param)
        } else {
            resetPredicates()
            false
        }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, checkRecognizer: CheckRecognizer): CheckAutoSnappingController {
            // If a CheckRecognizerFrameHandler is already attached it is reused, and the given
            // checkRecognizer is then not used.
            val attachedFrameHandler = cameraView.getAttachedFrameHandler(CheckRecognizerFrameHandler::class.java)
                ?: CheckRecognizerFrameHandler(checkRecognizer)
            cameraView.addFrameHandler(attachedFrameHandler)
            return CheckAutoSnappingController(cameraView, attachedFrameHandler, true)
        }

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: CheckRecognizerFrameHandler): CheckAutoSnappingController {
            cameraView.addFrameHandler(frameHandler)
            return CheckAutoSnappingController(cameraView, frameHandler, true)
        }
    }
}
