/*
 * Carries a title and subtitle and implements Parcelable by hand: writeToParcel writes title then
 * subtitle, and CREATOR reads them back in that order, so both sides must change together.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcel
import android.os.Parcelable

data class BarcodeFormattedData(
    val title: String,
    val subtitle: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = buildString {
        append("BarcodeFormattedData")
        append("(title=")
        append(title)
        append(", subtitle=")
        append(subtitle)
        append(")")
    }

    companion object CREATOR : Parcelable.Creator<BarcodeFormattedData> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormattedData {
            // The non-null assertions throw if a string read here is null, so the parcel must be
            // positioned at the two strings writeToParcel wrote.
            return BarcodeFormattedData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BarcodeFormattedData?> {
            return arrayOfNulls(size)
        }
    }
}
