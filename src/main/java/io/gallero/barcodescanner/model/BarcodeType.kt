package io.gallero.barcodescanner.model

/**
 * Barcode symbologies of the native scanner; [io.gallero.barcodescanner.BarcodeScanner] sends
 * them as native codes.
 */
enum class BarcodeType {
    /**
     * BarcodeFormat lists the same constant names; keep the two lists in step.
     */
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
    UNKNOWN
}
