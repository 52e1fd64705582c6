/*
 * Holds one subheading field value with a non-null type. It flattens the field to an Android
 * Parcel as two strings, the value and then the enum constant name, and the companion reads them
 * back in that same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanStandardSubheadingField(var value: String = "",
                                                var type: DEMedicalPlanStandardSubheadingFieldType):Parcelable
{
    override fun toString(): String {
        return "DEMedicalPlanStandardSubheadingField(value=$value, type=$type)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // The enum is stored by constant name, so a name the current enum does not define makes
        // valueOf throw on read.
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<DEMedicalPlanStandardSubheadingField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanStandardSubheadingField {
            return DEMedicalPlanStandardSubheadingField(parcel.readString()!!,
                    DEMedicalPlanStandardSubheadingFieldType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<DEMedicalPlanStandardSubheadingField?> {
            return arrayOfNulls(size)
        }
    }

}
