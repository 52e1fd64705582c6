/*
 * Carries the outcome of a check recognition and can be passed between Android components as a
 * Parcelable. Only the status and the recognized document go into a parcel, so croppedImage is
 * null after unparceling. equals, hashCode and toString also look only at status and check, so two
 * results that differ only in their bitmap compare equal.
 */
package io.gallero.sdk.check.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.genericdocument.entity.GenericDocument

/**
 * Represents the result of check recognition.
 * @property check is the recognized [GenericDocument].
 * @property status of the recognition [CheckRecognizerStatus].
 * @property croppedImage is cropped image of the check.
 */
data class CheckRecognizerResult(val status: CheckRecognizerStatus, val check: GenericDocument?) : Parcelable {
    /**
     * Declared outside the primary constructor, so it is set only through the secondary
     * constructor or by assignment, and data class copy leaves it null.
     */
    var croppedImage: Bitmap? = null

    constructor(status: CheckRecognizerStatus, check: GenericDocument?, croppedImage: Bitmap?) : this(status, check) {
        this.croppedImage = croppedImage
    }

    companion object CREATOR : Parcelable.Creator<CheckRecognizerResult> {
        override fun createFromParcel(parcel: Parcel): CheckRecognizerResult {
            // Reads in the same order writeToParcel writes: the enum name string first, then the
            // document. valueOf throws if the name matches no status.
            val status = parcel.readString()!!
            return CheckRecognizerResult(CheckRecognizerStatus.valueOf(status), parcel.readParcelable(CheckRecognizerResult::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<CheckRecognizerResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "CheckRecognizerResult(status=$status, check=$check)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckRecognizerResult) return false

        if (status != other.status) return false
        if (check != other.check) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (check?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeParcelable(check, flags)
    }
}
