/*
 * Carries one recognized document field and encodes it by hand as a Parcelable so it can cross a
 * Parcel. writeToParcel writes the Type first, then each optional part (OCR value, bitmap,
 * validation status) behind an int presence flag. Creator.createFromParcel reads the same sequence
 * back, so the write order and the read order must change together. Enums are stored by their
 * constant name and restored with valueOf. The nested Type repeats this pattern for its optional
 * common field type.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * A single field of a document.
 *
 * @property type - The type of the field.
 * @property value - The recognized value of the field.
 * @property image - Image associated with this field.
 * @property validationStatus - Field validation status.
 */
data class Field(
    val type: Type,
    val value: OcrResult?,
    val image: Bitmap?,
    val validationStatus: ValidationStatus?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Type is non-null, so it is written without a presence flag, and the reader expects it
        // first.
        type.writeToParcel(this, 0)
        // Optional values are preceded by a presence flag (1 = present, 0 = null)
        if (value != null) {
            writeInt(1)
            value.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (image != null) {
            writeInt(1)
            image.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (validationStatus != null) {
            writeInt(1)
            // Stored by constant name; on read, valueOf throws IllegalArgumentException if that
            // name no longer exists in ValidationStatus.
            writeString(validationStatus.name)
        } else {
            writeInt(0)
        }
    }

    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val commonType: CommonFieldType?,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(fullName)
            writeString(normalizedName)
            if (commonType != null) {
                writeInt(1)
                writeString(commonType.name)
            } else {
                writeInt(0)
            }
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Type> {
            /**
             * Reads the three strings and then the flag in the order they were written; each !!
             * fails if a string was written as null.
             */
            override fun createFromParcel(parcel: Parcel): Type = Type(
                name = parcel.readString()!!,
                fullName = parcel.readString()!!,
                normalizedName = parcel.readString()!!,
                commonType = if (parcel.readInt() != 0) CommonFieldType.valueOf(parcel.readString()!!) else null,
            )

            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = Creator()
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel): Field = Field(
            type = Type.CREATOR.createFromParcel(parcel),
            value = if (parcel.readInt() != 0) parcelableCreator<OcrResult>().createFromParcel(parcel) else null,
            image = if (parcel.readInt() != 0) Bitmap.CREATOR.createFromParcel(parcel) else null,
            validationStatus = if (parcel.readInt() != 0) ValidationStatus.valueOf(parcel.readString()!!) else null,
        )

        override fun newArray(size: Int): Array<Field?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Field> = Creator()
    }
}
