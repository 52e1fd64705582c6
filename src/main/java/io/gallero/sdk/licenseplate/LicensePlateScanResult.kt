/*
 * Carries one license plate scan result and implements Parcelable by hand. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. The boolean is stored as
 * an int, and the optional bitmap is preceded by an int presence flag.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicensePlateScanResult> = Creator()
    }

    class Creator : Parcelable.Creator<LicensePlateScanResult> {
        override fun createFromParcel(parcel: Parcel): LicensePlateScanResult {
            return LicensePlateScanResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Bitmap.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<LicensePlateScanResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(licensePlate)
        dest.writeString(rawString)
        dest.writeDouble(confidenceValue)
        dest.writeInt(if (validationSuccessful) 1 else 0)
        croppedImage?.let {
            dest.writeInt(1)
            croppedImage.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
    }
}
