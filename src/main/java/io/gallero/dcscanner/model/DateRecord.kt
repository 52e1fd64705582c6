/*
 * Carries one recognized date as text, with its type and two confidence scores, one for
 * recognition and one for validation. The Int constructor turns a numeric type code into a
 * DateRecordType via dateRecordTypeFromInt, and Parcelable support writes the type by its constant
 * name. Both confidence fields are var, so a holder can change them after construction while the
 * string and type stay fixed.
 */
package io.gallero.dcscanner.model

import io.gallero.mcscanner.model.DateRecordType

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds information about a detected patient's date from a scanned Disability Certificate.
 */
class DateRecord(
  @JvmField val dateString: String,
  @JvmField val type: DateRecordType,
  @JvmField var recognitionConfidenceValue: Double,
  @JvmField var validationConfidenceValue: Double
) : Parcelable {

  // Builds the record from the integer code of its type
  constructor(dateString: String, dateRecordType: Int, recognitionConfidenceValue: Double, validationConfidenceValue: Double):
    this(dateString, dateRecordTypeFromInt(dateRecordType), recognitionConfidenceValue, validationConfidenceValue)

  // region Parcelable
  override fun describeContents(): Int = 0

  /**
   * Both confidences are Doubles, so swapping their order here or in createFromParcel would not
   * fail and would silently exchange the two values.
   */
  override fun writeToParcel(p: Parcel, flags: Int) {
    p.writeString(dateString)
    p.writeString(type.name)
    p.writeDouble(recognitionConfidenceValue)
    p.writeDouble(validationConfidenceValue)
  }

  companion object {
    @JvmStatic
    private fun dateRecordTypeFromInt(type: Int) = when (type) {
      0 -> DateRecordType.DateRecordIncapableOfWorkSince
      1 -> DateRecordType.DateRecordIncapableOfWorkUntil
      2 -> DateRecordType.DateRecordDiagnosedOn
      3 -> DateRecordType.DateRecordDocumentDate
      4 -> DateRecordType.DateRecordBirthDate
      5 -> DateRecordType.DateRecordChildNeedsCareFrom
      6 -> DateRecordType.DateRecordChildNeedsCareUntil
      else -> DateRecordType.DateRecordUndefined
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DateRecord> {
      // Reads in the same order that writeToParcel writes; an unknown type name makes valueOf
      // throw.
      override fun createFromParcel(p: Parcel) =
        DateRecord(p.readString()!!, DateRecordType.valueOf(p.readString()!!), p.readDouble(), p.readDouble())

      override fun newArray(size: Int): Array<DateRecord?> { return arrayOfNulls(size) }
    }
  }
  // endregion
}
