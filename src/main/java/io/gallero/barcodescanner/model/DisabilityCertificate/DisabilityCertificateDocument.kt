/*
 * Holds the fields read from a disability certificate barcode and passes them through Android
 * Parcels. writeToParcel writes a count and then each field. CREATOR reads that count and rebuilds
 * the same number of fields with the field class's own CREATOR. Both sides must keep this order.
 */
package io.gallero.barcodescanner.model.DisabilityCertificate

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class DisabilityCertificateDocument(
    var fields: List<DisabilityCertificateDocumentField> = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many field records follow. For example, two
        // fields are written as 2, then two field records.
        parcel.writeInt(fields.size)
        fields.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        const val DOCUMENT_FORMAT = "DisabilityCertificate"

        @JvmField
        val CREATOR: Parcelable.Creator<DisabilityCertificateDocument> =
            object : Parcelable.Creator<DisabilityCertificateDocument> {
                override fun createFromParcel(parcel: Parcel): DisabilityCertificateDocument {
                    // Reading the count first sizes the list. A count of 0 gives an empty
                    // document.
                    val count = parcel.readInt()
                    val fields = ArrayList<DisabilityCertificateDocumentField>(count)
                    repeat(count) {
                        fields.add(DisabilityCertificateDocumentField.CREATOR.createFromParcel(parcel))
                    }
                    return DisabilityCertificateDocument(fields)
                }

                override fun newArray(size: Int): Array<DisabilityCertificateDocument?> {
                    return arrayOfNulls<DisabilityCertificateDocument?>(size)
                }
            }
    }
}
