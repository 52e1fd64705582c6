/*
 * Holds the barcode items found in one scan, a timestamp that defaults to creation time, and an
 * optional preview bitmap. Parceling writes the item count, each item, then the timestamp; the
 * bitmap is never written, so a result read back has a null previewFrame.
 */
package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class BarcodeScanningResult(val barcodeItems: List<BarcodeItem>, val timestamp: Long = System.currentTimeMillis()) : Parcelable {
    var previewFrame: Bitmap? = null

    constructor(barcodeItems: List<BarcodeItem>, timestamp: Long = System.currentTimeMillis(), previewFrame: Bitmap?) : this(barcodeItems, timestamp) {
        this.previewFrame = previewFrame
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(barcodeItems.size)
        barcodeItems.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeLong(timestamp)
        // The preview frame is not written to the parcel
    }

    companion object CREATOR : Parcelable.Creator<BarcodeScanningResult> {
        override fun createFromParcel(source: Parcel): BarcodeScanningResult {
            // Reads in the same order writeToParcel wrote: a count of 0 gives the empty range 1..0
            // and so an empty list, while a count of 3 reads three items.
            val codeItems = (1..source.readInt()).map { BarcodeItem.CREATOR.createFromParcel(source) }
            val timestamp = source.readLong()

            return BarcodeScanningResult(codeItems, timestamp)
        }

        override fun newArray(size: Int): Array<BarcodeScanningResult?> = arrayOfNulls(size)
    }

}
