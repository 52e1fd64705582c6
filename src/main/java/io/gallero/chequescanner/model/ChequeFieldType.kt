package io.gallero.chequescanner.model

/**
 * Kind of a field read from a cheque, from its native code in [ChequeField].
 */
enum class ChequeFieldType {
    /**
     * Undefined is first, at ordinal zero, and names no real field.
     */
    Undefined,
    AccountNumber,
    RoutingNumber,
    ChequeNumber
}
