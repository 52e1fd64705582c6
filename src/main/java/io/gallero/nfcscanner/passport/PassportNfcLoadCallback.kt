package io.gallero.nfcscanner.passport

/**
 * Told once when reading a passport's chip has ended, with the data or the reason it failed.
 */
interface PassportNfcLoadCallback {

    fun onSuccess(data: PassportNfcData)

    /**
     * In extractData, exactly one of these two runs for each read.
     */
    fun onError(nfcLoadErrorType: PassportNfcLoadErrorType)
}
