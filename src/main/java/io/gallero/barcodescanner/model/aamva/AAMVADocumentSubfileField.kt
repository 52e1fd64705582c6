/*
 * A single AAMVA field, holding its enum type, the type as a string, the value and the raw value,
 * parceled as four strings in a fixed order that createFromParcel reads back by position.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcel
import android.os.Parcelable

data class AAMVADocumentSubfileField(
    var type: AAMVARecordFieldType = AAMVARecordFieldType.Unknown,
    var typeString: String = "",
    var value: String = "",
    var rawValue: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name; on read, valueOf throws IllegalArgumentException unless an
        // AAMVARecordFieldType constant has exactly that name, so the stored name must match a
        // constant of the enum at read time.
        parcel.writeString(type.name)
        parcel.writeString(typeString)
        parcel.writeString(value)
        parcel.writeString(rawValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AAMVADocumentSubfileField> = object : Parcelable.Creator<AAMVADocumentSubfileField> {
            override fun createFromParcel(parcel: Parcel): AAMVADocumentSubfileField {
                return AAMVADocumentSubfileField(
                    AAMVARecordFieldType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AAMVADocumentSubfileField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
