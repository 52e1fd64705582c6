/*
 * A parcelable point: x is written before y and read back in the same order, so the two methods
 * must change together.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A point of a scanned barcode's outline, in frame coordinates.
 */
data class ResultPoint(val x: Float, val y: Float) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResultPoint> {
        /**
         * Kotlin evaluates arguments left to right, so x is read first, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ResultPoint(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<ResultPoint?> = arrayOfNulls(size)
    }
}
