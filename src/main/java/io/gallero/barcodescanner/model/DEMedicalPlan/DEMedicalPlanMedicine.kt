/*
 * Groups a medicine's fields and its substance entries and parcels them as two runs, each with a
 * length prefix: field count, fields, substance count, substances. Creator reads the runs back in
 * that same order, building each element through its type's CREATOR.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicine(var fields: List<DEMedicalPlanMedicineField> = emptyList(),
                                 var substances: List<DEMedicalPlanMedicineSubstance> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fields.size)
        fields.forEach {
            it.writeToParcel(parcel, 0)
        }
        // The substance count comes after all of the field data, so the reader reaches it only
        // once every field has been consumed.
        parcel.writeInt(substances.size)
        substances.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanMedicine> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanMedicine {
            // For example, 2 fields and 1 substance are read as 2, two fields, 1, then one
            // substance; a zero count reads nothing for that run.
            var fieldCount = `in`.readInt()
            val fields = ArrayList<DEMedicalPlanMedicineField>(fieldCount)
            while (fieldCount != 0) {
                fields.add(DEMedicalPlanMedicineField.CREATOR.createFromParcel(`in`))
                fieldCount--
            }
            var substanceCount = `in`.readInt()
            val substances = ArrayList<DEMedicalPlanMedicineSubstance>(substanceCount)
            while (substanceCount != 0) {
                substances.add(DEMedicalPlanMedicineSubstance.CREATOR.createFromParcel(`in`))
                substanceCount--
            }
            return DEMedicalPlanMedicine(fields, substances)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<DEMedicalPlanMedicine> = Creator()
    }
}
