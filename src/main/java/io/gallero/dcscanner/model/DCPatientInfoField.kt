/*
 * Carries one recognized patient field: its type, the text read and a confidence score. Native
 * code can build it through the Int constructor, which maps a numeric code to a type via
 * patientInfoFieldTypeFromInt. The Parcelable pair writeToParcel and CREATOR sends the type as its
 * constant name rather than as that code.
 */
package io.gallero.dcscanner.model

import io.gallero.mcscanner.model.McPatientInfoFieldType as DCPatientInfoFieldType

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds information about a detected patient's field on a scanned Disability Certificate.
 */
data class DCPatientInfoField(
    val patientInfoFieldType: DCPatientInfoFieldType,
    val value: String,
    val confidenceValue: Double
  ) : Parcelable {

  // Builds the field from the integer code of its type
  constructor(patientInfoFieldType: Int, value: String, confidenceValue: Double):
    this(patientInfoFieldTypeFromInt(patientInfoFieldType), value, confidenceValue)

  // region Parcelable
  override fun describeContents(): Int = 0

  /**
   * The field order here (type name, value, confidence) must match the reads in createFromParcel,
   * because Parcel reads are positional.
   */
  override fun writeToParcel(p: Parcel, flags: Int) {
    p.writeString(patientInfoFieldType.name)
    p.writeString(value)
    p.writeDouble(confidenceValue)
  }

  companion object {
    @JvmStatic
    private fun patientInfoFieldTypeFromInt(type: Int) = when (type) {
      0 -> DCPatientInfoFieldType.InsuranceProvider
      1 -> DCPatientInfoFieldType.FirstName
      2 -> DCPatientInfoFieldType.LastName
      3 -> DCPatientInfoFieldType.AddressString1
      4 -> DCPatientInfoFieldType.AddressString2
      5 -> DCPatientInfoFieldType.Diagnose
      6 -> DCPatientInfoFieldType.HealthInsuranceNumber
      7 -> DCPatientInfoFieldType.InsuredPersonNumber
      8 -> DCPatientInfoFieldType.Status
      9 -> DCPatientInfoFieldType.PlaceOfOperationNumber
      10 -> DCPatientInfoFieldType.DoctorNumber
      else -> DCPatientInfoFieldType.Undefined
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DCPatientInfoField> {
      // valueOf throws IllegalArgumentException if the name matches no constant, and !! throws on
      // a null string.
      override fun createFromParcel(p: Parcel) =
        DCPatientInfoField(DCPatientInfoFieldType.valueOf(p.readString()!!), p.readString()!!, p.readDouble())

      override fun newArray(size: Int): Array<DCPatientInfoField?> { return arrayOfNulls(size) }
    }
  }
  // endregion
}
