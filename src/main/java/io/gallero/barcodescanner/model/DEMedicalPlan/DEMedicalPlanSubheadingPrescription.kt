/*
 * Holds an ordered list of prescription subheading fields. It parcels them as a count followed by
 * each field's own writeToParcel output, and createFromParcel reads the count and then hands each
 * element back to the field's CREATOR.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanSubheadingPrescription(
        var fields: List<DEMedicalPlanSubheadingPrescriptionField> = emptyList()
)
    :Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each field
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanSubheadingPrescription> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanSubheadingPrescription
        {
            val size = parcel.readInt()
            val fields = ArrayList<DEMedicalPlanSubheadingPrescriptionField>(size)
            // Reads exactly size fields in order. A size of 0 gives the empty range 1..0 and so an
            // empty list, and each field must consume exactly what it wrote or every later field
            // is read out of step.
            for (i in 1..size) {
                fields.add(DEMedicalPlanSubheadingPrescriptionField.createFromParcel(parcel))
            }
            return DEMedicalPlanSubheadingPrescription(fields)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanSubheadingPrescription?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DEMedicalPlanSubheadingPrescription(fields=$fields)"
    }

}
