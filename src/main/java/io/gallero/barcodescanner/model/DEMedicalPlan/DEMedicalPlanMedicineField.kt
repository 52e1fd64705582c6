/*
 * Holds one medicine entry of the plan as a text value tagged with an enum type, and moves it
 * through Android parcels by writing the value, then the enum constant's name.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicineField(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanMedicineFieldType) : Parcelable {

    /**
     * Reads in the order writeToParcel wrote: value first, then type name; valueOf throws for a
     * name the enum lacks, and !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            DEMedicalPlanMedicineFieldType.valueOf(parcel.readString()!!)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanMedicineField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicineField {
            return DEMedicalPlanMedicineField(parcel)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicineField?> {
            return arrayOfNulls(size)
        }
    }
}
