/*
 * Wraps a list of doctor fields and parcels it as a count followed by each field's own data, which
 * Creator reads back through the field's CREATOR, so writer and reader must agree on the order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanDoctorInformation(var fields: List<DEMedicalPlanDoctorField> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fields.size)
        fields.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDoctorInformation> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanDoctorInformation {
            // For example, a list of three fields is written as 3 and then three value and name
            // pairs; a count of 0 yields an empty list and reads nothing further.
            var count = `in`.readInt()
            val list = ArrayList<DEMedicalPlanDoctorField>(count)
            while (count != 0) {
                list.add(DEMedicalPlanDoctorField.CREATOR.createFromParcel(`in`))
                count--
            }
            return DEMedicalPlanDoctorInformation(list)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanDoctorInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<DEMedicalPlanDoctorInformation> = Creator()
    }
}
