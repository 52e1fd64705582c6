package io.gallero.barcodescanner.model

/**
 * Outcome of one native barcode scan: whether it succeeded and the barcodes found.
 */
class BarcodeScannerResult(
    @JvmField val detectedBarcodes: List<BarcodeItem>,
    @JvmField val success: Boolean
)
