/*
 * One vCard field: a type enum, its type modifiers, its values and optional raw text.
 * writeToParcel and CREATOR.createFromParcel must handle these four entries in the same order,
 * since a Parcel holds no field names.
 */
package io.gallero.barcodescanner.model.VCard

import android.os.Parcel
import android.os.Parcelable

class VCardDocumentField(
    var type: VCardDocumentFieldType = VCardDocumentFieldType.Custom,
    var typeModifiers: List<String> = listOf(),
    var values: List<String> = listOf(),
    var rawText: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf, which throws
        // IllegalArgumentException if no constant has that name.
        parcel.writeString(type.name)
        parcel.writeStringList(typeModifiers)
        parcel.writeStringList(values)
        parcel.writeString(rawText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VCardDocumentField> = object : Parcelable.Creator<VCardDocumentField> {
            override fun createFromParcel(parcel: Parcel): VCardDocumentField {
                // Both string lists must come back non-null, while rawText is read without a check
                // and may be null, as its property allows.
                return VCardDocumentField(
                    VCardDocumentFieldType.valueOf(parcel.readString()!!),
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VCardDocumentField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
