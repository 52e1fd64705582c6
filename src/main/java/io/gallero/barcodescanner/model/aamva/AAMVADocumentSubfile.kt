/*
 * One subfile of an AAMVA document: its type string, raw header and list of fields. It is parceled
 * as the two strings, a field count and each field's entries, and CREATOR rebuilds it by reading
 * that count and then exactly that many fields.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcel
import android.os.Parcelable

data class AAMVADocumentSubfile(
    var subFileType: String = "",
    var subFileRawHeader: String = "",
    var fields: List<AAMVADocumentSubfileField> = listOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subFileType)
        parcel.writeString(subFileRawHeader)
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AAMVADocumentSubfile> = object : Parcelable.Creator<AAMVADocumentSubfile> {
            override fun createFromParcel(parcel: Parcel): AAMVADocumentSubfile {
                // Each !! throws if a null string is read; the writer only stores these non-null
                // properties.
                return AAMVADocumentSubfile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    List(parcel.readInt()) { AAMVADocumentSubfileField.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<AAMVADocumentSubfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
