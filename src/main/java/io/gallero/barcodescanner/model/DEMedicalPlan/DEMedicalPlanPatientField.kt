/*
 * Holds one patient detail as a text value tagged with a DEMedicalPlanPatientFieldType, and passes
 * it through an Android parcel as the value, then the enum name.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanPatientField(
        @JvmField var value: String = "",
        @JvmField var type: DEMedicalPlanPatientFieldType) : Parcelable {

    /**
     * Must read in writeToParcel's order; swapping the two reads would hand the value to valueOf
     * and throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            DEMedicalPlanPatientFieldType.valueOf(parcel.readString()!!)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanPatientField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanPatientField {
            return DEMedicalPlanPatientField(parcel)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanPatientField?> {
            return arrayOfNulls(size)
        }
    }
}
