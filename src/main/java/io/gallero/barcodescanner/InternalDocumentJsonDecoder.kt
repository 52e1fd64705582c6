/*
 * Turns the JSON for a parsed barcode document into the matching typed document class. One Gson
 * instance reads the string twice: first as a generic JsonObject to get the documentFormat string,
 * then again into the class chosen by that string. Null or empty input, a missing documentFormat,
 * or an unlisted format name all give null. Malformed JSON makes Gson throw, and nothing here
 * catches it.
 */
package io.gallero.barcodescanner

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument
import io.gallero.barcodescanner.model.IDCardPDF417.IDCardPDF417Document
import io.gallero.barcodescanner.model.DisabilityCertificate.DisabilityCertificateDocument
import io.gallero.barcodescanner.model.SEPA.SEPADocument
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.aamva.AAMVADocument
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument
import io.gallero.barcodescanner.model.gs1.Gs1Document
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument

internal object InternalDocumentJsonDecoder {
    internal fun barcodeDocumentFromJson(jsonString: String?): BarCodeFormattedResult? {
        if (jsonString.isNullOrEmpty()) return null
        val gson = Gson()

        // Format names are matched exactly, case included. Supporting a new document type needs a
        // new branch below, since an unknown name returns null.
        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
        // check for the document format
        val documentFormat: String? = jsonObject["documentFormat"]?.asString
        // return different document types based on document format
        return when (documentFormat) {
            "AAMVA" -> gson.fromJson(jsonString, AAMVADocument::class.java)
            "BoardingPass" -> gson.fromJson(jsonString, BoardingPassDocument::class.java)
            "DEMedicalPlan" -> gson.fromJson(jsonString, DEMedicalPlanDocument::class.java)
            "DisabilityCertificate" -> gson.fromJson(jsonString, DisabilityCertificateDocument::class.java)
            "GS1" -> gson.fromJson(jsonString, Gs1Document::class.java)
            "IDCardPDF417" -> gson.fromJson(jsonString, IDCardPDF417Document::class.java)
            "SEPA" -> gson.fromJson(jsonString, SEPADocument::class.java)
            "SwissQR" -> gson.fromJson(jsonString, SwissQRDocument::class.java)
            "VCard" -> gson.fromJson(jsonString, VCardDocument::class.java)
            else -> null
        }
    }
}
