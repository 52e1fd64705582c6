package io.gallero.sdk.barcode.entity

/** Helper function to convert core BarcodeMetadataKey to its SDK representation */
fun io.gallero.barcodescanner.model.BarcodeMetadataKey.toSdk() = when (this) {
    // The when has no else branch, so adding a core key stops this from compiling until it is
    // mapped here.
    io.gallero.barcodescanner.model.BarcodeMetadataKey.UpcEanExtension ->
        BarcodeMetadataKey.UpcEanExtension
}
