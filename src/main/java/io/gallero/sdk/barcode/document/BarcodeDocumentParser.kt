/*
 * Contract for parsing barcode text into a formatted document result, or null.
 */
package io.gallero.sdk.barcode.document

import io.gallero.barcodescanner.model.BarCodeFormattedResult

interface BarcodeDocumentParser {
    fun parseDocument(input: String): BarCodeFormattedResult?
}
