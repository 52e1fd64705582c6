/*
 * Takes a snapshot automatically once a medical certificate is recognized in the camera preview.
 * On construction it registers a result handler with a MedicalCertificateFrameHandler. While the
 * controller is resumed, each successful result that has recognitionSuccessful set triggers
 * trySnap. The snap parameter then goes through runPredicates, where a false status resets the
 * base class predicates instead of running them. detach removes the result handler and, when the
 * controller was built through attach, also removes the frame handler from the camera view.
 */
package io.gallero.sdk.mcrecognizer

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

class MedicalCertificateAutoSnappingController(
    private val cameraView: IGalleroCameraView,
    private val medicalCertificateFrameHandler: MedicalCertificateFrameHandler,
    private val needDetachFromView: Boolean = false
) : BaseAutoSnappingController<MedicalCertificateAutoSnappingController.Param>(cameraView) {

    /**
     * Kotlin default arguments are not visible to Java without JvmOverloads, so this two-argument
     * constructor gives Java callers a controller that leaves the frame handler on the view at
     * detach.
     */
    constructor(
        cameraView: IGalleroCameraView,
        frameHandler: MedicalCertificateFrameHandler
    ) : this(cameraView, frameHandler, false)

    data class Param(
        val status: Boolean
    )

    private val resultHandler = object : MedicalCertificateFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
            return handleResult(result)
        }
    }

    /**
     * License failures and other non-success results are ignored, and the return is always false
     * so that frame processing continues for the other handlers.
     */
    private fun handleResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
        when (result) {
            is FrameHandlerResult.Success -> {
                val mcResult = result.value
                if (isResumed.get()) {
                    mcResult.recognitionSuccessful.let {
                        if (it) {
                            trySnap(Param(status = it))
                        }
                    }
                }
            }
            else -> {}
        }
        // do not stop frame processing
        return false
    }

    /**
     * Runs after the resultHandler initializer because Kotlin initializes properties and init
     * blocks in declaration order; moved above it, the registration would pass a null handler.
     */
    init {
        setShakeDetectionEnabled(true)
        setSensitivity(1f)
        // force autofocus before we snap
        setForceAutofocusBeforeSnap(true)
        // attach result handler
        medicalCertificateFrameHandler.addResultHandler(resultHandler)
    }

    override fun detach() {
        medicalCertificateFrameHandler.removeResultHandler(resultHandler)
        if (needDetachFromView) {
            cameraView.removeFrameHandler(medicalCertificateFrameHandler)
        }
    }

    /**
     * A false status calls resetPredicates and blocks the snap; a true status defers to the base
     * class checks.
     */
    override fun runPredicates(param: Param): Boolean {
       if (param.status) {
           return super.runPredicates(param)
       } else {
           resetPredicates()
           return false
       }
    }

    companion object {
        /**
         * Attach MedicalCertificateAutoSnappingController
         *
         * A `MedicalCertificateFrameHandler` already attached to `cameraView` is reused, otherwise one is
         * created; it is attached to `cameraView` and will detach automatically when calling `detach`
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, medicalCertificateRecognizer: MedicalCertificateRecognizer) : MedicalCertificateAutoSnappingController {
            // Detaching the returned controller removes this frame handler from the view even when
            // it was found already attached and may be shared.
            val frameHandler = cameraView.getAttachedFrameHandler(MedicalCertificateFrameHandler::class.java)
                ?: MedicalCertificateFrameHandler(medicalCertificateRecognizer)
            cameraView.addFrameHandler(frameHandler)
            return MedicalCertificateAutoSnappingController(cameraView, frameHandler, needDetachFromView = true)
        }

        /**
         * Attach MedicalCertificateAutoSnappingController
         *
         * The given `MedicalCertificateFrameHandler` is attached to `cameraView` and will detach automatically
         * when calling `detach`
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: MedicalCertificateFrameHandler) : MedicalCertificateAutoSnappingController {
            cameraView.addFrameHandler(frameHandler)
            return MedicalCertificateAutoSnappingController(cameraView, frameHandler, needDetachFromView = true)
        }
    }
}
