/*
 * Represents a decoded ID card PDF417 result as a list of fields, tagged with the format string
 * IDCardPDF417 through its base class constructor. It parcels a field count and then each field in
 * turn, and CREATOR rebuilds the list by reading the count and delegating every element to the
 * field's CREATOR.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class IDCardPDF417Document(
    @JvmField
    var fields: List<IDCardPDF417DocumentField> = emptyList()
) :
    BarCodeFormattedResult(IDCardPDF417Document.DOCUMENT_FORMAT) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each field
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        const val DOCUMENT_FORMAT = "IDCardPDF417"

        @JvmField
        val CREATOR: Parcelable.Creator<IDCardPDF417Document> = object : Parcelable.Creator<IDCardPDF417Document> {
            override fun createFromParcel(parcel: Parcel): IDCardPDF417Document {
                val size = parcel.readInt()
                val list = ArrayList<IDCardPDF417DocumentField>(size)
                for (i in 1..size) {
                    list.add(IDCardPDF417DocumentField.CREATOR.createFromParcel(parcel))
                }
                return IDCardPDF417Document(list)
            }

            override fun newArray(size: Int): Array<IDCardPDF417Document?> = arrayOfNulls(size)
        }
    }
}
