/*
 * Carries one text recognition result across Parcel boundaries with a hand-written writeToParcel
 * and a Creator. The Creator must read fields in the same order they are written: text,
 * confidence, box count, each box, then the validation flag.
 */
package io.gallero.sdk.generictext

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GenericTextRecognitionResult(
    /**
     * The recognized text. It can contain > 1 line.
     */
    val rawText: String,

    /**
     * The confidence value of the result.
     */
    val confidenceValue: Double,

    val wordBoxes: List<GenericTextWordBox>,
    val validationSuccessful: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rawText)
        writeDouble(confidenceValue)
        writeInt(wordBoxes.size)
        wordBoxes.forEach {
            it.writeToParcel(this, 0)
        }
        // The flag is written as an int, 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        writeInt((if (validationSuccessful) 1 else 0))
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GenericTextRecognitionResult> {
        override fun createFromParcel(source: Parcel): GenericTextRecognitionResult =
            GenericTextRecognitionResult(
                source.readString()!!,
                source.readDouble(),
                mutableListOf<GenericTextWordBox>().apply {
                    // The count written before the boxes tells how many boxes to read. Above,
                    // readString()!! throws if the text comes back null.
                    source.readInt().let { size ->
                        repeat(size) { add(parcelableCreator<GenericTextWordBox>().createFromParcel(source)) }
                    }
                },
                source.readInt() != 0
            )

        override fun newArray(size: Int): Array<GenericTextRecognitionResult?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTextRecognitionResult> = Creator()
    }
}
