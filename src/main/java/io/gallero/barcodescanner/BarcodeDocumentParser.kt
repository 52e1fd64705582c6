/*
 * Sends raw barcode text to a native parser that yields JSON, then hands that JSON to
 * InternalDocumentJsonDecoder, which may return null.
 */
package io.gallero.barcodescanner

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class BarcodeDocumentParser {
    // Parse a document to json
    private external fun parseToJson(input: String): String


    fun parseDocument(input: String): BarCodeFormattedResult? {
        val jsonString = parseToJson(input)
        return InternalDocumentJsonDecoder.barcodeDocumentFromJson(jsonString)
    }
}
