/*
 * Holds a parsed vCard as an ordered list of fields and writes it to a Parcel as a field count
 * followed by each field's entries, which CREATOR reads back in that same order.
 */
package io.gallero.barcodescanner.model.VCard

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

class VCardDocument(
    var fields: List<VCardDocumentField> = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        const val DOCUMENT_FORMAT: String = "VCard"

        @JvmField
        val CREATOR: Parcelable.Creator<VCardDocument> = object : Parcelable.Creator<VCardDocument> {
            override fun createFromParcel(parcel: Parcel): VCardDocument {
                // List runs the lambda for indexes 0 upward, so fields are read in the order they
                // were written; a count of 0 reads nothing and yields an empty list.
                val fields = List(parcel.readInt()) { VCardDocumentField.CREATOR.createFromParcel(parcel) }
                return VCardDocument(fields)
            }

            override fun newArray(size: Int): Array<VCardDocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
