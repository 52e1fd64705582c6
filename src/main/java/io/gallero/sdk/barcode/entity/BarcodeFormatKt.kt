/*
 * Converts barcode types both ways between the core scanner model and the SDK's BarcodeFormat
 * enum, with one branch for each of the same sixteen formats in each direction. Anything without a
 * branch falls to an UNKNOWN value, so a round trip gives back the starting value only for those
 * sixteen formats and for UNKNOWN itself. The file name set here is the class name Java callers
 * use to reach both extension functions.
 */
@file:JvmName("BarcodeFormatKt")

package io.gallero.sdk.barcode.entity

import io.gallero.barcodescanner.model.BarcodeType

fun BarcodeType?.toSdk(): BarcodeFormat {
    // The receiver is nullable, so null also reaches the else branch: null or any unlisted core
    // type gives BarcodeFormat.UNKNOWN, while BarcodeType.PDF_417 gives BarcodeFormat.PDF_417.
    return when (this) {
        BarcodeType.AZTEC -> BarcodeFormat.AZTEC
        BarcodeType.CODABAR -> BarcodeFormat.CODABAR
        BarcodeType.CODE_39 -> BarcodeFormat.CODE_39
        BarcodeType.CODE_93 -> BarcodeFormat.CODE_93
        BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
        BarcodeType.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        BarcodeType.EAN_8 -> BarcodeFormat.EAN_8
        BarcodeType.EAN_13 -> BarcodeFormat.EAN_13
        BarcodeType.ITF -> BarcodeFormat.ITF
        BarcodeType.PDF_417 -> BarcodeFormat.PDF_417
        BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
        BarcodeType.RSS_14 -> BarcodeFormat.RSS_14
        BarcodeType.RSS_EXPANDED -> BarcodeFormat.RSS_EXPANDED
        BarcodeType.UPC_A -> BarcodeFormat.UPC_A
        BarcodeType.UPC_E -> BarcodeFormat.UPC_E
        BarcodeType.MSI_PLESSEY -> BarcodeFormat.MSI_PLESSEY
        else -> BarcodeFormat.UNKNOWN
    }
}

/* Converts this `BarcodeFormat` into the matching core `BarcodeType`; formats without a
counterpart become `BarcodeType.UNKNOWN`. */
fun BarcodeFormat.toCore(): BarcodeType {
    // A BarcodeFormat value with no branch here, such as UNKNOWN, lands in else.
    return when (this) {
        BarcodeFormat.AZTEC -> BarcodeType.AZTEC
        BarcodeFormat.CODABAR -> BarcodeType.CODABAR
        BarcodeFormat.CODE_39 -> BarcodeType.CODE_39
        BarcodeFormat.CODE_93 -> BarcodeType.CODE_93
        BarcodeFormat.CODE_128 -> BarcodeType.CODE_128
        BarcodeFormat.DATA_MATRIX -> BarcodeType.DATA_MATRIX
        BarcodeFormat.EAN_8 -> BarcodeType.EAN_8
        BarcodeFormat.EAN_13 -> BarcodeType.EAN_13
        BarcodeFormat.ITF -> BarcodeType.ITF
        BarcodeFormat.PDF_417 -> BarcodeType.PDF_417
        BarcodeFormat.QR_CODE -> BarcodeType.QR_CODE
        BarcodeFormat.RSS_14 -> BarcodeType.RSS_14
        BarcodeFormat.RSS_EXPANDED -> BarcodeType.RSS_EXPANDED
        BarcodeFormat.UPC_A -> BarcodeType.UPC_A
        BarcodeFormat.UPC_E -> BarcodeType.UPC_E
        BarcodeFormat.MSI_PLESSEY -> BarcodeType.MSI_PLESSEY
        else -> BarcodeType.UNKNOWN
    }
}
