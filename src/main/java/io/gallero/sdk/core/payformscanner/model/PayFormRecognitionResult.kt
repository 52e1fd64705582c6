/*
 * Makes a list of recognized fields parcelable: writeToParcel writes the field count and then each
 * field in order, and Creator reads that count and rebuilds the same number of fields in the same
 * order.
 */
package io.gallero.sdk.core.payformscanner.model

import android.os.Parcel
import android.os.Parcelable

data class PayFormRecognitionResult(val payformFields : List<RecognizedField> = emptyList()): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(payformFields.size)
        for (field in payformFields) {
            field.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PayFormRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): PayFormRecognitionResult {
            // The size is read first because writeToParcel writes it before the fields, and it
            // sets both the list capacity and the number of reads.
            val size = parcel.readInt()
            return PayFormRecognitionResult(ArrayList<RecognizedField>(size).apply {
                repeat(size) {
                    add(RecognizedField.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<PayFormRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayFormRecognitionResult> = Creator()
    }

}
