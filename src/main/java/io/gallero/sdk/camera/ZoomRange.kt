/*
 * Holds a minimum and maximum zoom factor, 0 and 1 by default, that can pass through a Parcel or
 * Java serialization.
 */
package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ZoomRange constructor(val minZoomFactor: Float = 0f, val maxZoomFactor: Float = 1f) : Parcelable, Serializable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(minZoomFactor)
        parcel.writeFloat(maxZoomFactor)
    }
    class Creator : Parcelable.Creator<ZoomRange> {
        /**
         * Reads the floats in the order writeToParcel wrote them, min then max; reordering either
         * side swaps the two fields.
         */
        override fun createFromParcel(parcel: Parcel) = ZoomRange(
                parcel.readFloat(),
                parcel.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<ZoomRange>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoomRange> = Creator()
    }
}
