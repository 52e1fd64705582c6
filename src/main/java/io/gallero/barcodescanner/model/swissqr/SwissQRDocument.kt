package io.gallero.barcodescanner.model.swissqr

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * A "SwissQR" barcode document. Only its format tag is known here: the code reads none of its fields,
 * so nothing more is parceled.
 */
class SwissQRDocument : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    /**
     * The parcel stays empty and createFromParcel reads nothing back; any added field must be
     * written and read in order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        /**
         * Each instance carries this tag as documentFormat.
         */
        const val DOCUMENT_FORMAT = "SwissQR"

        @JvmField
        val CREATOR: Parcelable.Creator<SwissQRDocument> = object : Parcelable.Creator<SwissQRDocument> {
            override fun createFromParcel(parcel: Parcel) = SwissQRDocument()

            override fun newArray(size: Int): Array<SwissQRDocument?> = arrayOfNulls(size)
        }
    }
}
