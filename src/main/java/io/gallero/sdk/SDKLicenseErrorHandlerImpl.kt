/*
 * Forwards license errors to an optional listener and logs them, always on the Android main
 * thread.
 */
package io.gallero.sdk

import android.os.Handler
import android.os.Looper

import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sdk.util.log.Logger

import io.gallero.sap.EvaluationState
import io.gallero.sap.SapFeature

class SDKLicenseErrorHandlerImpl(private val errorListener: SDKLicenseErrorHandler?,
                                 private val logger: Logger) : SDKLicenseErrorHandler {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun handle(statusCode: Int, featureCode: Int, errorMessage: String) {
        // Everything runs inside a post to the main looper, so handle returns at once and the
        // listener is called later on the main thread.
        mainHandler.post {
            val okayCode = EvaluationState.StatusOkay
            val status = EvaluationState.Companion.fromCode(statusCode)
            val noCode = SapFeature.NoSdkFeature
            // An unknown featureCode throws IllegalStateException inside the posted block, before
            // the listener is notified or anything is logged.
            val feature = SapFeature.featuresByCode[featureCode]
                ?: error("No SdkFeature for code: $featureCode")
            errorListener?.handle(statusCode, featureCode, errorMessage)
            logger.e("GalleroSDK", "license status:${status.name} message:$errorMessage")
            // The feature name is logged only when the code maps to something other than
            // NoSdkFeature.
            if (feature != noCode) {
                logger.e("GalleroSDK", "feature not available:${feature.name}")
            }
        }
    }
}
