/*
 * Builds MRZ check digits, fields and a whole recognition result from the integer codes the native
 * side uses. It checks each code's name and its way back to an integer, and round-trips the result
 * through a Parcel.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.gallero.mrzscanner.model.MRZCheckDigit;
import io.gallero.mrzscanner.model.MRZCheckDigitType;
import io.gallero.mrzscanner.model.MRZDocumentType;
import io.gallero.mrzscanner.model.MRZField;
import io.gallero.mrzscanner.model.MRZFieldName;
import io.gallero.mrzscanner.model.MRZRecognitionResult;
import io.gallero.mrzscanner.model.MRZTextRecognitionResult;

/** MRZ results as the native side builds them: its integer codes, and the parcel the SDK hands on. */
@RunWith(RobolectricTestRunner.class)
public class MrzModelTest {

    @Test
    public void nativeCodesMapToNamesAndBack() {
        // Code 3 names the expiration date digit, and intValueFromMRZCheckDigitType gives 3 back.
        MRZCheckDigit expiry = new MRZCheckDigit((byte) '4', true, 3);
        assertEquals(MRZCheckDigitType.MRZCheckDigitTypeExpirationDate, expiry.type);
        assertEquals(3, expiry.intValueFromMRZCheckDigitType());
        // An unknown code becomes Undefined, which maps back to 0.
        assertEquals(0, new MRZCheckDigit((byte) '0', false, 9).intValueFromMRZCheckDigitType());

        assertEquals(MRZFieldName.DateOfBirth, new MRZField(7, "900307", 0.9).name);
        // Field code 42 has no name; fields fall back to Unknown, whereas check digits fall back
        // to Undefined.
        assertEquals(MRZFieldName.Unknown, new MRZField(42, "X", 0.9).name);
    }

    @Test
    public void resultSurvivesParcel() {
        // After the round trip the test expects travel document type IDCard from the integer
        // arguments, and expects the field built with code 4 to be found as the first name.
        MRZRecognitionResult result = new MRZRecognitionResult(
                Arrays.asList(new MRZField(5, "MUSTERMANN", 0.8), new MRZField(4, "ERIKA", 0.7)),
                1, 2, 4, true,
                Collections.singletonList(new MRZTextRecognitionResult("IDD<<T220001293", 0.9)),
                Collections.singletonList(new MRZCheckDigit((byte) '3', true, 1)));

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MRZRecognitionResult read = MRZRecognitionResult.CREATOR.createFromParcel(parcel);

        assertEquals(MRZDocumentType.IDCard, read.travelDocType);
        assertEquals("ERIKA", read.firstNameField().value);
        // List equality compares element by element, so it relies on the equals of MRZField and
        // MRZCheckDigit.
        assertEquals(result.fields, read.fields);
        assertEquals(result.checkDigits, read.checkDigits);
        assertEquals("IDD<<T220001293", read.recognizedMRZLines.get(0).recognizedString);
    }
}
