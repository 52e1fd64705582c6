package io.gallero.barcodescanner.model.SEPA

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * A "SEPA" barcode document. Only its format tag is known here: the code reads none of its fields,
 * so nothing more is parceled.
 */
class SEPADocument : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    /**
     * Nothing is written, so createFromParcel reads nothing back; any field added must be written
     * and read in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        /**
         * Every instance reports this tag as its documentFormat.
         */
        const val DOCUMENT_FORMAT = "SEPA"

        @JvmField
        val CREATOR: Parcelable.Creator<SEPADocument> = object : Parcelable.Creator<SEPADocument> {
            override fun createFromParcel(parcel: Parcel) = SEPADocument()

            override fun newArray(size: Int): Array<SEPADocument?> = arrayOfNulls(size)
        }
    }
}
