/*
 * Passes hand-built native scan results through the SDK's mapping functions for ID cards and
 * generic documents. For ID cards it checks that status and document type carry over, and that
 * fields are split by type into plain fields, MRZ fields and MRZ check digits. For generic
 * documents it checks that status carries over and the document object is passed on as is. The
 * native IdScanResult shares its simple name with the SDK one, so it is written fully qualified.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.gallero.genericdocument.entity.GenericDocument;
import io.gallero.genericdocument.entity.GenericDocumentScanResult;
import io.gallero.idcardscanner.IdScanResult.Field;
import io.gallero.idcardscanner.IdScanResult.Field.Type;
import io.gallero.mrzscanner.model.MRZFieldName;
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult;
import io.gallero.sdk.genericdocument.GenericDocumentResultsMappingKt;
import io.gallero.sdk.idcardscanner.IdCardResultsMappingKt;
import io.gallero.sdk.idcardscanner.IdScanResult;

/** ID card and generic document results from the native scanners into the SDK's results. */
@RunWith(RobolectricTestRunner.class)
public class IdentityDocumentMappingTest {

    @Test
    public void idCardFieldsSplitIntoFieldsMrzFieldsAndCheckDigits() {
        // One plain field, one MRZ name field and two check digits, the last with a non-digit
        // character and its flag false.
        io.gallero.idcardscanner.IdScanResult jni = new io.gallero.idcardscanner.IdScanResult(
                io.gallero.idcardscanner.IdScanResult.RecognitionStatus.SuccessFound,
                io.gallero.idcardscanner.IdScanResult.DocumentType.DeIdBack,
                Arrays.asList(new Field(Type.Surname, null, "MUSTERMANN", 0.9f, true),
                        new Field(Type.MRZGivenNames, null, "ERIKA", 0.8f, true),
                        new Field(Type.MRZCheckDigit, null, "7", 1f, true),
                        new Field(Type.MRZCheckDigit, null, "<", 1f, false)),
                null, null);

        IdScanResult sdk = IdCardResultsMappingKt.mapIdCardScannerResultJniToSdk(jni);

        assertEquals(IdScanResult.RecognitionStatus.SuccessFound, sdk.getStatus());
        assertEquals(IdScanResult.DocumentType.DeIdBack, sdk.getDocumentType());
        // Of the four input fields only Surname stays a plain field; the MRZ and check digit
        // fields go to their own lists.
        assertEquals(1, sdk.getFields().size());
        assertEquals(IdScanResult.Field.Type.Surname, sdk.getFields().get(0).getType());
        assertEquals(1, sdk.getMrzFields().size());
        // MRZGivenNames maps to MRZFieldName.FirstName.
        assertEquals(MRZFieldName.FirstName, sdk.getMrzFields().get(0).name);
        // Check digits keep their digit's value; an unreadable one becomes 0.
        assertEquals(7, sdk.getMrzCheckDigits().get(0).checkDigitCharacter);
        // Both check digits are kept in input order, so index 1 is the one read as "<".
        assertEquals(0, sdk.getMrzCheckDigits().get(1).checkDigitCharacter);
    }

    @Test
    public void genericDocumentResultKeepsStatusAndDocument() {
        GenericDocument document = new GenericDocument(new GenericDocument.Type("DePassport", "DePassport", "DePassport"),
                java.util.Collections.emptyList(), java.util.Collections.emptyList(), 0.9f, 1f);
        GenericDocumentRecognitionResult result = GenericDocumentResultsMappingKt.mapGenericScannerResultJniToSdk(
                new GenericDocumentScanResult(GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry, null, document));

        assertEquals(GenericDocumentRecognitionResult.RecognitionStatus.ErrorTooBlurry, result.getStatus());
        // Same instance, not a copy: the mapping hands on the document it was given.
        assertSame(document, result.getGenericDocument());
    }
}
