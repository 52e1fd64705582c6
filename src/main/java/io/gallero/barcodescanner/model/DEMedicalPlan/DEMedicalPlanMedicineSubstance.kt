/*
 * Groups the typed fields of one substance and parcels each element with
 * DEMedicalPlanMedicineSubstanceField's own format, so reading calls that type's CREATOR once for
 * every element the leading size announces.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicineSubstance(
    @JvmField var fields: List<DEMedicalPlanMedicineSubstanceField> = listOf()) : Parcelable {

    // Lists are parcelled as a size followed by the bare elements
    constructor(parcel: Parcel) : this(
            MutableList(parcel.readInt()) { DEMedicalPlanMedicineSubstanceField.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count lets the constructor size its MutableList before reading; an empty list writes
        // only 0 and reads back as an empty list.
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanMedicineSubstance> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicineSubstance {
            return DEMedicalPlanMedicineSubstance(parcel)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicineSubstance?> {
            return arrayOfNulls(size)
        }
    }
}
