/*
 * Fulfils the parsing contract by passing each input to one core-library parser, created once per
 * instance, and returning its result unchanged.
 */
package io.gallero.sdk.barcode.document

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class DefaultBarcodeDocumentParser : BarcodeDocumentParser {

    private val parser = io.gallero.barcodescanner.BarcodeDocumentParser()

    override fun parseDocument(input: String): BarCodeFormattedResult? {
        return parser.parseDocument(input)
    }
}
