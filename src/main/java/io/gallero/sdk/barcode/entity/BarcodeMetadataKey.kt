package io.gallero.sdk.barcode.entity

/**
 * Keys for the optional metadata map on a scanned barcode; they are parceled by name.
 */
enum class BarcodeMetadataKey {
    /**
     * {@code String} data, containing the UPC or EAN extension digits.
     */
    UpcEanExtension
}
