package io.gallero.sap

/**
 * Contract for reporting license or feature failures as raw status and feature codes plus a
 * message.
 */
interface SDKLicenseErrorHandler {
    /**
     * Handle the given [statusCode].
     *
     * @param statusCode status code
     * @param featureCode feature of sdk code
     * @param errorMessage error message
     */
    fun handle(statusCode: Int, featureCode: Int, errorMessage: String)
}
