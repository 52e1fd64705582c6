package io.gallero.sdk.core.payformscanner.model

/**
 * The fields of a pay (bank transfer) form. Parcels carry the name, so names must stay fixed.
 */
enum class TokenType {
    /**
     * Renaming a value breaks reading parcels written with the old name.
     */
    RECEIVER,
    IBAN,
    BIC,
    AMOUNT,
    REFERENCE,
    SENDER,
    SENDER_IBAN
}
