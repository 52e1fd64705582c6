/*
 * Pairs a recognized cheque value with its confidence. It maps an integer code to a
 * ChequeFieldType.
 */
package io.gallero.chequescanner.model

class ChequeField(type: Int, val value: String, var confidence: Double) {
    val type: ChequeFieldType

    private fun typeFromCode(type: Int) : ChequeFieldType {
        // Codes 1 to 3 map to named types. Any other code, such as 0 or 4, becomes Undefined.
        return when (type) {
            1 -> ChequeFieldType.AccountNumber
            2 -> ChequeFieldType.RoutingNumber
            3 -> ChequeFieldType.ChequeNumber
            else -> ChequeFieldType.Undefined
        }
    }

    init {
        this.type = typeFromCode(type);
    }
}
