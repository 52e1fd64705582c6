/*
 * Carries one raw MRZ text line with its recognition confidence through a Parcel as a string
 * followed by a double, which Creator reads back in the same order. MRZRecognitionResult writes
 * and reads its recognizedMRZLines through these methods and CREATOR.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
class MRZTextRecognitionResult(
    // The recognized raw text line
    @JvmField var recognizedString: String,
    // Recognition confidence for the raw text line
    @JvmField var confidenceValue: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recognizedString)
        parcel.writeDouble(confidenceValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MRZTextRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): MRZTextRecognitionResult {
            // A parcel written by writeToParcel always holds a non-null string first, so the
            // assertion fails only on a parcel laid out differently.
            return MRZTextRecognitionResult(parcel.readString()!!, parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MRZTextRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MRZTextRecognitionResult> = Creator()
    }
}
