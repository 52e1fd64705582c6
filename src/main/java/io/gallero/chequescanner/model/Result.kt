/*
 * Groups the three cheque fields, the raw text and the detected quad.
 */
package io.gallero.chequescanner.model

data class Result (
    val routingNumber: ChequeField,
    val accountNumber: ChequeField,
    val chequeNumber: ChequeField,
    val rawString: String,
    val polygon: DetectedQuad
)
