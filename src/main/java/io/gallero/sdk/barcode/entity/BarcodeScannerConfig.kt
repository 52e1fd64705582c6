package io.gallero.sdk.barcode.entity

/**
 * The nested additionalConfig defaults to a fresh BarcodeScannerAdditionalConfig, so all advanced
 * options start from that class's constants.
 */
data class BarcodeScannerConfig(
    /** Set the barcode formats that should be scanned. */
    val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.COMMON_CODES,
    /** Document formats that are accepted. Empty by default. */
    val acceptedDocumentFormats: List<BarcodeDocumentFormat> = emptyList(),
    /** Engine mode used for barcode detection: Legacy, LegacyFast or NextGen. Default: NextGen. */
    val engineMode: EngineMode = EngineMode.NextGen,
    /** The resulting events might give you a reference to the preview frame,
     * if this configuration option is enabled.
     */
    val saveCameraPreviewFrame: Boolean = false,
    /** Additional config fields for more advanced detection options. */
    val additionalConfig: BarcodeScannerAdditionalConfig = BarcodeScannerAdditionalConfig()
)
