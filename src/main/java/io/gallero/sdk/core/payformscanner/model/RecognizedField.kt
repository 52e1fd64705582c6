package io.gallero.sdk.core.payformscanner.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A single recognized field in the pay-form
 *
 * @property tokenType Type of the field
 * @property value Actually recognized text
 */
data class RecognizedField(val tokenType: TokenType, val value: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The enum is written by name, so renaming a TokenType constant breaks reading parcels
        // that hold the old name.
        writeString(tokenType.name)
        writeString(value)
    }

    class Creator : Parcelable.Creator<RecognizedField> {
        /**
         * Reads back in write order; a name unknown to TokenType makes enumValueOf throw, and a
         * null string throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) = RecognizedField(
            enumValueOf<TokenType>(parcel.readString()!!),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<RecognizedField?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static CREATOR field, as Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecognizedField> = Creator()
    }
}
