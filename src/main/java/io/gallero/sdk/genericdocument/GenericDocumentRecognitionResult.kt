package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import io.gallero.genericdocument.entity.GenericDocument

/**
 * Outcome of one generic document scan: its status, the cropped document image and the document
 * read, if any.
 */
data class GenericDocumentRecognitionResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val genericDocument: GenericDocument?
) {
    /**
     * croppedImage and genericDocument are nullable, so check status before reading them.
     */
    enum class RecognitionStatus {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry
    }
}
