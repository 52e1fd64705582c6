/*
 * Holds one substance field as a text value tagged with a DEMedicalPlanMedicineSubstanceFieldType,
 * parcelled as two strings: the value, then the enum constant's name.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicineSubstanceField(
        @JvmField var value: String = "",
        @JvmField var type: DEMedicalPlanMedicineSubstanceFieldType) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            DEMedicalPlanMedicineSubstanceFieldType.valueOf(parcel.readString()!!)) {
    }

    /**
     * Writing the enum by name ties the parcel to constant names, not ordinals; on reading, !! and
     * valueOf throw if either string comes back null or names no constant.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanMedicineSubstanceField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicineSubstanceField {
            return DEMedicalPlanMedicineSubstanceField(parcel)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicineSubstanceField?> {
            return arrayOfNulls(size)
        }
    }
}
