package io.gallero.nfcscanner.passport

/**
 * The data groups read from a passport's chip, as the native reader builds them; the code reads
 * none of them itself, it hands the object on.
 */
class PassportNfcData
