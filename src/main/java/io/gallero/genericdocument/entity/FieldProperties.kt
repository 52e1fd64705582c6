package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Default display properties for fields.
 *
 * @property defaultDisplayText - Default display text for the field.
 * @property defaultDisplayState - Default field display state.
 */
data class FieldProperties(
    val defaultDisplayText: String,
    val defaultDisplayState: DisplayState,
) : Parcelable {

    /**
     * Both values are written as strings; the display state is stored by its enum name, not its
     * ordinal.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(defaultDisplayText)
        writeString(defaultDisplayState.name)
    }

    /**
     * Renaming a constant breaks reading of parcels written with the old name, since the reader
     * uses valueOf.
     */
    enum class DisplayState {
        /**
         * Field is hidden.
         */
        Hidden,

        /**
         * Field is visible unless it is empty.
         */
        VisibleIfNotEmpty,

        /**
         * Field is always visible.
         */
        AlwaysVisible
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FieldProperties> {
        /**
         * Reads in write order: text first, then state name. A null text or an unknown state name
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): FieldProperties =
            FieldProperties(
                parcel.readString()!!,
                DisplayState.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<FieldProperties?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldProperties> = Creator()
    }
}
