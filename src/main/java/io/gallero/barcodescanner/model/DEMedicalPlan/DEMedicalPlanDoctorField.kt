/*
 * Pairs one doctor value string with an enum type and flattens both into a Parcel, value first and
 * then the constant's name, which Creator reads back in that order and turns into a constant
 * again.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanDoctorField(var value: String = "",
                                    var type: DEMedicalPlanDoctorFieldType) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDoctorField> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanDoctorField {
            // A null string fails the !! check, and a name that matches no constant makes valueOf
            // throw.
            return DEMedicalPlanDoctorField(`in`.readString()!!,
                    java.lang.Enum.valueOf(DEMedicalPlanDoctorFieldType::class.java, `in`.readString()))
        }

        override fun newArray(size: Int): Array<DEMedicalPlanDoctorField?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<DEMedicalPlanDoctorField> = Creator()
    }
}
