/*
 * Holds one text field read from the patient info area, with its kind and a confidence score. As a
 * data class, two fields with the same kind, text and score compare equal. It can be parceled, and
 * the second constructor accepts the kind as an integer code.
 */
package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class McPatientInfoField(val patientInfoFieldType: McPatientInfoFieldType,
                              val value: String,
                              val confidenceValue: Double): Parcelable {
    /**
     * Converts the integer kind code before delegating; for example, 6 gives
     * HealthInsuranceNumber.
     */
    constructor(patientInfoFieldType: Int,
                value: String,
                confidenceValue: Double): this(patientInfoFieldTypeFromInt(patientInfoFieldType), value, confidenceValue)

    companion object {
        @JvmStatic
        private fun patientInfoFieldTypeFromInt(value: Int): McPatientInfoFieldType = when(value) {
            0 -> McPatientInfoFieldType.InsuranceProvider
            1 -> McPatientInfoFieldType.FirstName
            2 -> McPatientInfoFieldType.LastName
            3 -> McPatientInfoFieldType.AddressString1
            4 -> McPatientInfoFieldType.AddressString2
            5 -> McPatientInfoFieldType.Diagnose
            6 -> McPatientInfoFieldType.HealthInsuranceNumber
            7 -> McPatientInfoFieldType.InsuredPersonNumber
            8 -> McPatientInfoFieldType.Status
            9 -> McPatientInfoFieldType.PlaceOfOperationNumber
            10 -> McPatientInfoFieldType.DoctorNumber
            else -> McPatientInfoFieldType.Undefined
        }
    }
}
