/*
 * Fulfils the parsing contract without parsing anything: each call asks the manager, when one was
 * given, to check the Barcode feature license, then returns null.
 */
package io.gallero.sdk.barcode.document

import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.sap.SapManager
import io.gallero.sap.SapFeature

class StubBarcodeDocumentParser(private val sapManager: SapManager?) : BarcodeDocumentParser {

    override fun parseDocument(input: String): BarCodeFormattedResult? {
        sapManager?.checkFeatureLicense(SapFeature.Barcode)
        return null
    }
}
