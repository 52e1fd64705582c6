/*
 * Collects one subheading of the plan: free-text notes plus lists of fields, medicines and
 * prescriptions. All four are parcelled in declaration order, the notes as a string list and the
 * rest as counts with inline elements. The parcel constructor reads them back in exactly that
 * order, so adding or reordering a property means changing both sides together.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanStandardSubheading(
        @JvmField var generalNotes: List<String> = listOf(),
        @JvmField var fields: List<DEMedicalPlanStandardSubheadingField> = listOf(),
        @JvmField var medicines: List<DEMedicalPlanMedicine> = listOf(),
        @JvmField var prescriptions: List<DEMedicalPlanSubheadingPrescription> = listOf()) : Parcelable {

    // Lists of parcelables are parcelled as a size followed by the bare elements
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!,
            MutableList(parcel.readInt()) { DEMedicalPlanStandardSubheadingField.CREATOR.createFromParcel(parcel) },
            MutableList(parcel.readInt()) { DEMedicalPlanMedicine.CREATOR.createFromParcel(parcel) },
            MutableList(parcel.readInt()) { DEMedicalPlanSubheadingPrescription.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createStringArrayList on the read side pairs with writeStringList; its !! turns a null
        // list into an exception.
        parcel.writeStringList(generalNotes)
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, 0)
        }
        // Each count precedes its elements, so writing one element more or fewer than the count
        // would shift every later read.
        parcel.writeInt(medicines.size)
        for (medicine in medicines) {
            medicine.writeToParcel(parcel, 0)
        }
        parcel.writeInt(prescriptions.size)
        for (prescription in prescriptions) {
            prescription.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanStandardSubheading> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanStandardSubheading {
            return DEMedicalPlanStandardSubheading(parcel)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanStandardSubheading?> {
            return arrayOfNulls(size)
        }
    }
}
