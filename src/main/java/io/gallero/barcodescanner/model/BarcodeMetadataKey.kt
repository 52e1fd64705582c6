package io.gallero.barcodescanner.model

/**
 * Keys of the metadata the native scanner attaches to a barcode.
 */
enum class BarcodeMetadataKey {
    /** The UPC or EAN extension digits. */
    UpcEanExtension
}
