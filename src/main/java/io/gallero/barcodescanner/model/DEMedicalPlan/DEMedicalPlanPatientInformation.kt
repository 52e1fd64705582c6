/*
 * Gathers the patient's typed fields for the plan and parcels them as a count followed by each
 * DEMedicalPlanPatientField written in place, which the secondary constructor reads back in the
 * same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanPatientInformation(
        @JvmField var fields: List<DEMedicalPlanPatientField> = listOf()) : Parcelable {

    // Lists are parcelled as a size followed by the bare elements
    constructor(parcel: Parcel) : this(
            MutableList(parcel.readInt()) { DEMedicalPlanPatientField.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two fields write 2, then the value and type name of each, four strings in all;
        // the reader then calls CREATOR twice.
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanPatientInformation> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanPatientInformation {
            return DEMedicalPlanPatientInformation(parcel)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanPatientInformation?> {
            return arrayOfNulls(size)
        }
    }
}
