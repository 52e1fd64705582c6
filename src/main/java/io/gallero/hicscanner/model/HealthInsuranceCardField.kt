/*
 * Holds one recognized card field as a type, its text value and a confidence score. Native code
 * can use the Int constructor, which maps a numeric type code to the enum. writeToParcel writes
 * type name, value and confidence in that order, and Creator reads them back in the same order, so
 * the two must change together.
 */
package io.gallero.hicscanner.model

import android.os.Parcel
import android.os.Parcelable

data class HealthInsuranceCardField(val type: HealthInsuranceCardFieldType,
                                    val value: String,
                                    val confidence: Double): Parcelable {

  constructor(type: Int,
              value: String,
              confidence: Double): this(healthInsuranceCardFieldTypeFromInt(type), value, confidence)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The type goes out by enum name, and Creator reads it with valueOf, which throws if the name
    // does not match a current constant.
    dest.writeString(type.name)
    dest.writeString(value)
    dest.writeDouble(confidence)
  }
  override fun describeContents() = 0

  class Creator : Parcelable.Creator<HealthInsuranceCardField> {
    override fun createFromParcel(parcel: Parcel): HealthInsuranceCardField {
      return HealthInsuranceCardField(HealthInsuranceCardFieldType.valueOf(parcel.readString()!!),
        parcel.readString()!!, parcel.readDouble())
    }
    override fun newArray(size: Int): Array<HealthInsuranceCardField?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HealthInsuranceCardField> = Creator()

    @JvmStatic
    private fun healthInsuranceCardFieldTypeFromInt(fieldTypeCode: Int) = when (fieldTypeCode) {
      0 -> HealthInsuranceCardFieldType.SURNAME
      1 -> HealthInsuranceCardFieldType.GIVEN_NAME
      2 -> HealthInsuranceCardFieldType.DATE_OF_BIRTH
      3 -> HealthInsuranceCardFieldType.PERSONAL_IDENTIFICATION_NUMBER
      4 -> HealthInsuranceCardFieldType.INSTITUTION_NUMBER
      5 -> HealthInsuranceCardFieldType.INSTITUTION_NAME
      6 -> HealthInsuranceCardFieldType.CARD_NUMBER
      7 -> HealthInsuranceCardFieldType.CARD_EXPIRATION_DATE
      8 -> HealthInsuranceCardFieldType.COUNTRY
      else -> HealthInsuranceCardFieldType.SURNAME
    }
  }
}
