package io.gallero.sdk.nfcscanner.passport

import java.util.Date

/**
 * The [PassportNfcKey] is the necessary information required to scan
 * user's passport info via NFC tag.
 */
data class PassportNfcKey(
    /**
     * The document code of the passport.
     */
    val documentCode: String,

    /**
     * The birthday of the passport's owner.
     */
    val birthDate: Date,

    /**
     * The date when this passport expires.
     */
    val expiryDate: Date)
