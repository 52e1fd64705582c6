package io.gallero.barcodescanner.model.gs1

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * A "GS1" barcode document. Only its format tag is known here: the code reads none of its fields,
 * so nothing more is parceled.
 */
class Gs1Document : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    /**
     * Writes nothing, and createFromParcel reads nothing; a new field needs a matching write and
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        /**
         * Each instance reports this tag as its documentFormat.
         */
        const val DOCUMENT_FORMAT = "GS1"

        @JvmField
        val CREATOR: Parcelable.Creator<Gs1Document> = object : Parcelable.Creator<Gs1Document> {
            override fun createFromParcel(parcel: Parcel) = Gs1Document()

            override fun newArray(size: Int): Array<Gs1Document?> = arrayOfNulls(size)
        }
    }
}
