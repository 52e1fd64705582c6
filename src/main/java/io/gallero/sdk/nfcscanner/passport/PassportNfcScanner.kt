/*
 * Reads passport data over NFC from an IsoDep connection. Each call formats the key's birth and
 * expiry dates as yyMMdd strings and builds a new InternalPassportNfcScanner from them and the
 * document code. It forwards the result to the caller's callback after cleaning up the internal
 * scanner.
 */
package io.gallero.sdk.nfcscanner.passport

import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.InternalPassportNfcScanner
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This scanner is responsible for extracting user's passport data
 * from NFC tag using the given PassportNfcKey.
 */
class PassportNfcScanner {
    /**
     * Formats dates as two-digit year, month and day; 14 March 1990 becomes "900314". One
     * formatter is shared by all calls on this instance.
     */
    private val dateFormat = SimpleDateFormat("yyMMdd", Locale.GERMAN)

    fun extractData(isoDep: IsoDep, passportNfcKey: PassportNfcKey, callback: PassportNfcLoadCallback) {
        val passportNumber = passportNfcKey.documentCode
        val birthDate = dateFormat.format(passportNfcKey.birthDate)
        val expiryDate = dateFormat.format(passportNfcKey.expiryDate)
        // A new internal scanner is created for each extraction, so every call gets its own
        // cleanup.
        val internalScanner = InternalPassportNfcScanner(isoDep, passportNumber, birthDate, expiryDate)
        internalScanner.extractData(object : PassportNfcLoadCallback {
            override fun onSuccess(data: PassportNfcData) {
                // Cleanup runs before the caller is notified, on both the success and the error
                // path.
                internalScanner.clean()
                callback.onSuccess(data)
            }

            override fun onError(nfcLoadErrorType: PassportNfcLoadErrorType) {
                internalScanner.clean()
                callback.onError(nfcLoadErrorType)
            }
        })
    }
}
