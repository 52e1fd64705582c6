/*
 * Builds disability certificate and health insurance card results from integer codes, as the
 * native side passes them, and checks the enum each code maps to. It then writes each result to a
 * Parcel and reads it back through its CREATOR to check that the mapped values survive. The
 * Robolectric runner provides a working Parcel on the JVM.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.gallero.dcscanner.model.DCInfoBoxSubtype;
import io.gallero.dcscanner.model.DCInfoBoxType;
import io.gallero.dcscanner.model.DCPatientInfoField;
import io.gallero.dcscanner.model.DateRecord;
import io.gallero.dcscanner.model.DisabilityCertificateInfoBox;
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo;
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus;
import io.gallero.hicscanner.model.HealthInsuranceCardFieldType;
import io.gallero.hicscanner.model.HealthInsuranceCardField;
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult;
import io.gallero.mcscanner.model.DateRecordType;
import io.gallero.mcscanner.model.McFormType;
import io.gallero.mcscanner.model.McPatientInfoFieldType;
import io.gallero.mcscanner.model.MedicalCertificateInsuredPersonType;
import io.gallero.mcscanner.model.MedicalCertificateIntention;

/** Certificate and health card results from the native side's integer codes, and through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class CertificateModelTest {

    @Test
    public void disabilityCertificateCodesMapAndSurviveParcel() {
        // Type code 0 and subtype code 3 give the rect type and subtype asserted below; the flag
        // and the 0.5 are not checked.
        DisabilityCertificateInfoBox box = new DisabilityCertificateInfoBox(0, 3, true, 0.5);
        // The assertions below expect the codes 1, 7 and 5 to give intention
        // CertificateIntentionInsuranceCompany, insured person type Unknown and form
        // Form_1b_Custom. Patient info code 99 has no name and must fall back to Undefined.
        DisabilityCertificateRecognizerResultInfo result = new DisabilityCertificateRecognizerResultInfo(
                true, box,
                Collections.singletonList(new DisabilityCertificateInfoBox(1, 9, false, 0.1)),
                Collections.singletonList(new DateRecord("01.02.2024", 2, 0.9, 0.8)),
                1, 7,
                Arrays.asList(new DCPatientInfoField(1, "Erika", 0.9), new DCPatientInfoField(99, "?", 0.1)),
                5, null);

        assertEquals(DCInfoBoxType.DCRectPatientInfoBox, result.getPatientInfoBox().rectType);
        assertEquals(DCInfoBoxSubtype.DCBoxAssignedToAccidentInsuranceDoctor, result.getPatientInfoBox().subType);
        assertEquals(MedicalCertificateIntention.CertificateIntentionInsuranceCompany, result.getIntention());
        assertEquals(MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeUnknown, result.getInsuredPersonType());
        assertEquals(McFormType.Form_1b_Custom, result.getDcFormType());

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it is reset to 0 before
        // reading; otherwise createFromParcel would start reading past what was written.
        parcel.setDataPosition(0);
        DisabilityCertificateRecognizerResultInfo read =
                DisabilityCertificateRecognizerResultInfo.CREATOR.createFromParcel(parcel);

        assertTrue(read.getRecognitionSuccessful());
        // Checkbox subtype 9 and date record code 2, given at construction, come back from the
        // parcel as DCBoxAccident and DateRecordDiagnosedOn.
        assertEquals(DCInfoBoxSubtype.DCBoxAccident, read.getCheckboxes().get(0).subType);
        assertEquals(DateRecordType.DateRecordDiagnosedOn, read.getDates().get(0).type);
        assertEquals(McPatientInfoFieldType.FirstName, read.getPatientInfoFields().get(0).getPatientInfoFieldType());
        assertEquals(McPatientInfoFieldType.Undefined, read.getPatientInfoFields().get(1).getPatientInfoFieldType());
        assertEquals(McFormType.Form_1b_Custom, read.getDcFormType());
    }

    @Test
    public void healthInsuranceCardCodesMapAndSurviveParcel() {
        // Field code 6 gives CARD_NUMBER and status code 2 gives INCOMPLETE_VALIDATION; the second
        // field's code 8 is not checked by name.
        HealthInsuranceCardRecognitionResult result = new HealthInsuranceCardRecognitionResult(
                Arrays.asList(new HealthInsuranceCardField(6, "80276001234567891234", 0.9),
                        new HealthInsuranceCardField(8, "DE", 0.8)),
                2, null);
        assertEquals(HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION, result.getStatus());

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HealthInsuranceCardRecognitionResult read = HealthInsuranceCardRecognitionResult.CREATOR.createFromParcel(parcel);

        // The object read back is compared by equals, not identity, so this holds only if that
        // equals finds the copy equal to the original in every member it compares.
        assertEquals(result, read);
        assertEquals(HealthInsuranceCardFieldType.CARD_NUMBER, read.getFields().get(0).getType());
    }
}
