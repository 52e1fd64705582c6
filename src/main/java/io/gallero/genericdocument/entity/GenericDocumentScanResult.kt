package io.gallero.genericdocument.entity

import android.graphics.Bitmap

/** The result of a generic document scan operation.
 * @property status status of the generic document recognition process (see [RecognitionStatus]) result
 * @property croppedImage cropped generic document image
 * @property document the recognized generic document object
 */
public data class GenericDocumentScanResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) {

    /**
     * Status of the generic document recognition process.
     */
    public enum class RecognitionStatus {
        /** The processing was successful.  */
        Success,

        /** The document was found and cropped but the subsequent steps are failed.  */
        SuccessFound,

        /** The processing was failed because no document was found on the image.  */
        ErrorNothingFound,

        /** The processing was failed because the image didn't show a document properly.  */
        ErrorBadCrop,

        /** The image was too blurry to process it.  */
        ErrorTooBlurry
    }

    /** Known Document Types  */
    public enum class DocumentType(public val id: Int) {
        /**
         * Each id is set explicitly and is not tied to the declaration position: Junk is declared
         * sixth but carries -1. Code that maps ids to constants must use id, never ordinal.
         */
        DeIdBack(0),
        DeIdFront(1),
        DePassport(2),
        DeDriverLicenseFront(3),
        DeDriverLicenseBack(4),
        Junk(-1);
    }
}
