package io.gallero.sdk.generictext

/** The strategy for filtering the resulting string */
enum class TextFilterStrategy {
    /** Best for common texts in documents */
    Document,

    /** Best for license plates with pre-processing based on classic algorithms */
    LicensePlateClassic,

    /** Best for license plates with pre-processing based on machine learning  */
    LicensePlateML,

    /** Best for LCD Dot Matrix Display. */
    LcdDotMatrixDisplay
}
