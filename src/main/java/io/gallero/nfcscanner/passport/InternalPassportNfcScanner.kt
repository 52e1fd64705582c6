package io.gallero.nfcscanner.passport

import android.nfc.tech.IsoDep
import java.io.IOException

/**
 * Reads a passport's chip over the given tag with the access key made of the passport number,
 * birth date and expiry date (each as on the MRZ, dates as yyMMdd); the chip protocol is the
 * native reader's.
 */
class InternalPassportNfcScanner(
    private val isoDep: IsoDep,
    private val passportNumber: String,
    private val birthDate: String,
    private val expiryDate: String
) {

    fun extractData(callback: PassportNfcLoadCallback) {
        val data = readData(isoDep, passportNumber, birthDate, expiryDate)
        // Exactly one callback runs for each call; a null read always becomes ReadFailed.
        if (data != null) callback.onSuccess(data) else callback.onError(PassportNfcLoadErrorType.ReadFailed)
    }

    /** Ends the tag session. */
    fun clean() {
        try {
            // Only IOException is caught; any other exception from close reaches the caller.
            isoDep.close()
        } catch (e: IOException) {
            // The tag is gone already.
        }
    }

    private external fun readData(isoDep: IsoDep, passportNumber: String, birthDate: String, expiryDate: String): PassportNfcData?
}
