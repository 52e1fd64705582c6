package io.gallero.sdk.idcardscanner

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * `AutoSnappingController` controls the behaviour of the Snapping phase.<br>
 *  After detection has finished, this controller has to decide whether a picture should be taken automatically.
 */
class IdCardAutoSnappingController(
        private val cameraView: IGalleroCameraView,
        private val idCardScannerFrameHandler: IdCardScannerFrameHandler,
        private val needDetachFromView: Boolean = false
) : BaseAutoSnappingController<IdCardAutoSnappingController.Param>(cameraView) {

    /**
     * @param status recognition status of the ID card scan result.
     */
    data class Param(
            val status: IdScanResult.RecognitionStatus
    )

    companion object {
        /**
         * Reuses the [IdCardScannerFrameHandler] already attached to the [IGalleroCameraView], or creates a new one.<br>
         * The returned controller removes that frame handler from the view on [IdCardAutoSnappingController.detach].
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, idCardScanner: IdCardScanner): IdCardAutoSnappingController {
            // Reusing an attached handler avoids running two ID card scans per frame on the same
            // view.
            val frameHandler = cameraView.getAttachedFrameHandler(IdCardScannerFrameHandler::class.java)
                    ?: IdCardScannerFrameHandler(idCardScanner)
            // The handler is added even when it was already attached.
            cameraView.addFrameHandler(frameHandler)

            return IdCardAutoSnappingController(
                    cameraView = cameraView,
                    idCardScannerFrameHandler = frameHandler,
                    needDetachFromView = true
            )
        }

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: IdCardScannerFrameHandler): IdCardAutoSnappingController {
            cameraView.addFrameHandler(frameHandler)
            return IdCardAutoSnappingController(
                    cameraView = cameraView,
                    idCardScannerFrameHandler = frameHandler,
                    needDetachFromView = true
            )
        }
    }

    /**
     * Snapping is driven only by recognition status: shake detection is off and focus is forced
     * before each snap.
     */
    init {
        setShakeDetectionEnabled(false)
        setSensitivity(1.0f)

        setForceAutofocusBeforeSnap(true)
    }

    /**
     * Kept in a field so detach can remove this exact instance.
     */
    private val resultHandler = object : IdCardScannerFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<IdScanResult, SdkLicenseError>): Boolean = handleResult(result)
    }

    /**
     * Must follow the resultHandler declaration, since initializers run in order and the field
     * would otherwise still be null.
     */
    init {
        idCardScannerFrameHandler.addResultHandler(resultHandler)
    }

    /**
     * Created this way, the controller never removes the frame handler from the view on detach.
     */
    constructor(cameraView: IGalleroCameraView, idCardScannerFrameHandler: IdCardScannerFrameHandler) : this (cameraView, idCardScannerFrameHandler, needDetachFromView = false)

    private fun handleResult(result: FrameHandlerResult<IdScanResult, SdkLicenseError>): Boolean {
        when (result) {
            is FrameHandlerResult.Success -> {
                val idCardScannerResult = result.value
                // Results that arrive while the controller is paused are ignored.
                if (isResumed.get()) {
                    trySnap(Param(status = idCardScannerResult.status))
                }
            }
            else -> {}
        }

        // Always false, so this handler never consumes the result.
        return false
    }

    override fun detach() {
        idCardScannerFrameHandler.removeResultHandler(resultHandler)
        // Only controllers created by attach own the frame handler registration on the view.
        if (needDetachFromView) {
            cameraView.removeFrameHandler(idCardScannerFrameHandler)
        }
    }

    /**
     * Set this method to check the predicates needed to proceed with the snapping.
     */
    override fun runPredicates(param: Param): Boolean {
        // Any status other than Success or SuccessFound resets the accumulated predicate state, so
        // a later snap needs fresh consecutive successes.
        return if (param.status.let {
                    it == IdScanResult.RecognitionStatus.SuccessFound
                    || it == IdScanResult.RecognitionStatus.Success
                }) {
            super.runPredicates(param)
        } else {
            resetPredicates()
            false
        }
    }
}
