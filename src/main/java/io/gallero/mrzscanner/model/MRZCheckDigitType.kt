package io.gallero.mrzscanner.model

/**
 * What an [MRZCheckDigit] guards; [MRZCheckDigit] maps the native codes 1 to 5 to these types.
 */
enum class MRZCheckDigitType {
    /**
     * Six constants against native codes 1 to 5, so one type has no code.
     */
    MRZCheckDigitTypeUndefined,
    MRZCheckDigitTypeDocumentNumber,
    MRZCheckDigitTypeDateOfBirth,
    MRZCheckDigitTypeExpirationDate,
    MRZCheckDigitTypePersonalNumber,
    MRZCheckDigitTypeGeneral
}
