/*
 * Feeds JSON text to InternalDocumentJsonDecoder.barcodeDocumentFromJson and checks three things:
 * the documentFormat value decides which document class comes back, the field data reaches that
 * class, and an unknown format or empty input gives null.
 */
package io.gallero.recognisers

import io.gallero.barcodescanner.InternalDocumentJsonDecoder
import io.gallero.barcodescanner.model.DisabilityCertificate.DisabilityCertificateDocument
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.VCard.VCardDocumentFieldType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The native parser's JSON becomes the document class that its documentFormat names. */
class BarcodeDocumentDecoderTest {

    @Test
    fun documentFormatPicksTheDocumentClass() {
        // The cast is itself a check, because a decoder result of any other class would fail the
        // test here with a ClassCastException.
        val vcard = InternalDocumentJsonDecoder.barcodeDocumentFromJson(
            """{"documentFormat":"VCard","fields":[{"type":"Custom","typeModifiers":["WORK"],"values":["Erika"],"rawText":"X-NAME;WORK:Erika"}]}"""
        ) as VCardDocument
        assertEquals(VCardDocumentFieldType.Custom, vcard.fields[0].type)
        assertEquals(listOf("Erika"), vcard.fields[0].values)

        val certificate = InternalDocumentJsonDecoder.barcodeDocumentFromJson(
            """{"documentFormat":"DisabilityCertificate","fields":[{"value":"12.03.2024"}]}"""
        ) as DisabilityCertificateDocument
        assertEquals("12.03.2024", certificate.fields[0].value)
        assertEquals("DisabilityCertificate", certificate.documentFormat)

        // An unrecognised documentFormat gives null rather than an exception, and so does an empty
        // string.
        assertNull(InternalDocumentJsonDecoder.barcodeDocumentFromJson("""{"documentFormat":"Unknown"}"""))
        assertNull(InternalDocumentJsonDecoder.barcodeDocumentFromJson(""))
    }
}
