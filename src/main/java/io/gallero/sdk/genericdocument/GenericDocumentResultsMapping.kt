/*
 * Converts between the native generic document types and the SDK's own types.
 * mapGenericScannerResultJniToSdk builds an SDK result from a native scan result and translates
 * its status through mapRecognitionStatus. mapDocumentType works in the other direction, turning
 * an SDK root document type into the native document type.
 */
package io.gallero.sdk.genericdocument

import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.RootDocumentType

private fun mapRecognitionStatus(status: GenericDocumentScanResult.RecognitionStatus): GenericDocumentRecognitionResult.RecognitionStatus {
    // The when is used as an expression, so it must be exhaustive. A new native status constant
    // stops compilation until a branch is added for it here.
    return when (status) {
        GenericDocumentScanResult.RecognitionStatus.Success -> GenericDocumentRecognitionResult.RecognitionStatus.Success
        GenericDocumentScanResult.RecognitionStatus.SuccessFound -> GenericDocumentRecognitionResult.RecognitionStatus.SuccessFound
        GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorNothingFound
        GenericDocumentScanResult.RecognitionStatus.ErrorBadCrop -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorBadCrop
        GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorTooBlurry
    }
}

internal fun mapDocumentType(documentType: RootDocumentType): GenericDocumentScanResult.DocumentType {
    // The native names differ for the ID card sides, DeIdCardBack becoming DeIdBack and
    // DeIdCardFront becoming DeIdFront; the other names match one to one.
    return when (documentType) {
        RootDocumentType.DeIdCardBack -> GenericDocumentScanResult.DocumentType.DeIdBack
        RootDocumentType.DeIdCardFront -> GenericDocumentScanResult.DocumentType.DeIdFront
        RootDocumentType.DePassport -> GenericDocumentScanResult.DocumentType.DePassport
        RootDocumentType.DeDriverLicenseFront -> GenericDocumentScanResult.DocumentType.DeDriverLicenseFront
        RootDocumentType.DeDriverLicenseBack -> GenericDocumentScanResult.DocumentType.DeDriverLicenseBack
    }
}

fun mapGenericScannerResultJniToSdk(jniResult: GenericDocumentScanResult?): GenericDocumentRecognitionResult? {
    // A null native result maps to null rather than to a result carrying some empty status.
    if (jniResult == null) return null

    return GenericDocumentRecognitionResult(
        status = mapRecognitionStatus(jniResult.status),
        croppedImage = jniResult.croppedImage,
        genericDocument = jniResult.document
    )
}
