package io.gallero.mrzscanner.model

/**
 * Kind of travel document a machine readable zone belongs to; [MRZRecognitionResult] maps the
 * native codes 1 to 5 to these types.
 */
enum class MRZDocumentType {
    /**
     * Six types against native codes 1 to 5, so one has no native code.
     */
    Undefined,
    Passport,
    TravelDocument,
    Visa,
    IDCard,
    SwissDriverLicense
}
