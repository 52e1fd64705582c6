/*
 * Pairs an optional ID card field type with its string value. It writes an int marker, then the
 * type name when the marker is FLAG_HAS_TYPE, and then the value, placing the type before the
 * value.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcel
import android.os.Parcelable

data class IDCardPDF417DocumentField(
        var type: IDCardPDF417DocumentFieldType? = null,
        var value: String = ""
)
    : Parcelable
{
    override fun toString(): String {
        return "IDCardPDF417DocumentField(type=$type, value=$value)"
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type?.let { parcel.writeInt(FLAG_HAS_TYPE); parcel.writeString(it.name) }
                ?: parcel.writeInt(0)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<IDCardPDF417DocumentField> {
        private const val FLAG_HAS_TYPE = 1

        override fun createFromParcel(parcel: Parcel): IDCardPDF417DocumentField {
            return IDCardPDF417DocumentField(
                    if (parcel.readInt() != 0) IDCardPDF417DocumentFieldType.valueOf(parcel.readString()!!)
                    else null,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IDCardPDF417DocumentField?> {
            return arrayOfNulls(size)
        }
    }

}
