package io.gallero.sdk.barcode.entity

/**
 * Barcode formats the SDK scans; [toCore] and [toSdk] map them to the native scanner's types.
 */
enum class BarcodeFormat {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    MSI_PLESSEY,
    UNKNOWN;

    /**
     * COMMON_CODES is built once from values(), so every new constant except UNKNOWN joins it.
     */
    companion object {
        /** Every format the scanner knows, the default of [BarcodeScannerConfig.barcodeFormats]. */
        @JvmField
        val COMMON_CODES: List<BarcodeFormat> = values().filter { it != UNKNOWN }
    }
}
