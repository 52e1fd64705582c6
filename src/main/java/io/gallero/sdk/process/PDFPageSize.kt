package io.gallero.sdk.process

/**
 * How the pages of a rendered PDF are sized: fitted into or fixed to A4 or US letter, chosen
 * from the locale or the image, or taken from the image as it is.
 */
enum class PDFPageSize {
    /**
     * The plain values fit the image into the size, while the FIXED_ values force it.
     */
    A4,
    FIXED_A4,
    US_LETTER,
    FIXED_US_LETTER,
    AUTO_LOCALE,
    AUTO,
    FROM_IMAGE
}
