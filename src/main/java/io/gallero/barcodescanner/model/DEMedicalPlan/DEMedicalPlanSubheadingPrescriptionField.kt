/*
 * Describes one prescription subheading field whose type may be absent. It parcels the value
 * string, then an int presence marker, then the type name only when a type is set, and reads them
 * back in that order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanSubheadingPrescriptionField(
        var value: String = "",
        var type: DEMedicalPlanSubheadingPrescriptionFieldType?=null
)
    :Parcelable
{
    override fun toString(): String {
        return "DEMedicalPlanSubheadingPrescriptionField(value=$value, type=$type)"
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // A null type writes only FALSE_VALUE with no name after it, so the reader must check the
        // marker before reading another string.
        type?.let { parcel.writeInt(TRUE_VALUE); parcel.writeString(it.name) }
                ?: parcel.writeInt(FALSE_VALUE)
        }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanSubheadingPrescriptionField> {
        private const val FALSE_VALUE = 0
        private const val TRUE_VALUE = 1

        override fun createFromParcel(parcel: Parcel): DEMedicalPlanSubheadingPrescriptionField {

            return DEMedicalPlanSubheadingPrescriptionField(
                parcel.readString()!!,
                if (parcel.readInt() != FALSE_VALUE) DEMedicalPlanSubheadingPrescriptionFieldType.valueOf(parcel.readString()!!)
                else null
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanSubheadingPrescriptionField?> {
            return arrayOfNulls(size)
        }
    }

}
