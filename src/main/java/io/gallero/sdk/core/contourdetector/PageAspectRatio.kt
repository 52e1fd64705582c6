/*
 * Describes a page aspect ratio as width and height, parcelled as two doubles through the CREATOR
 * field.
 */
package io.gallero.sdk.core.contourdetector

import android.os.Parcel
import android.os.Parcelable

data class PageAspectRatio(@JvmField val width: Double, @JvmField val height: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Width is written before height, and createFromParcel reads them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(width)
        parcel.writeDouble(height)
    }

    class Creator : Parcelable.Creator<PageAspectRatio> {
        /**
         * Kotlin evaluates arguments left to right, so the first double read becomes width.
         */
        override fun createFromParcel(parcel: Parcel) =
            PageAspectRatio(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int) =
            arrayOfNulls<PageAspectRatio>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageAspectRatio> = Creator()
    }
}
