package io.gallero.nfcscanner.passport

/**
 * Why reading a passport's chip failed.
 */
enum class PassportNfcLoadErrorType {
    /** The chip gave no data for the key (wrong key, tag lost or the reader failed). */
    ReadFailed
}
