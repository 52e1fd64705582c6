/*
 * Carries a single display string across Android Parcels, writing it and reading it back in the
 * same order.
 */
package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

data class DocumentProperties(
    val defaultDisplayText: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultDisplayText)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DocumentProperties> {
        /**
         * Reads the string back with !!, so a parcel holding a null string throws instead of
         * producing an object.
         */
        override fun createFromParcel(source: Parcel) = DocumentProperties(source.readString()!!)
        override fun newArray(size: Int): Array<DocumentProperties?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentProperties> = Creator()
    }
}
