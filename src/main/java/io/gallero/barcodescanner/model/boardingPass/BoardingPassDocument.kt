package io.gallero.barcodescanner.model.boardingPass

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * A "BoardingPass" barcode document. Only its format tag is known here: the code reads none of its fields,
 * so nothing more is parceled.
 */
class BoardingPassDocument : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    /**
     * An empty parcel; createFromParcel builds a fresh document without reading anything, so
     * writes and reads must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        /**
         * This tag is the documentFormat of every instance.
         */
        const val DOCUMENT_FORMAT = "BoardingPass"

        @JvmField
        val CREATOR: Parcelable.Creator<BoardingPassDocument> = object : Parcelable.Creator<BoardingPassDocument> {
            override fun createFromParcel(parcel: Parcel) = BoardingPassDocument()

            override fun newArray(size: Int): Array<BoardingPassDocument?> = arrayOfNulls(size)
        }
    }
}
