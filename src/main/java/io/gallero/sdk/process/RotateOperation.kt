package io.gallero.sdk.process

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RotateOperation(
        /*
         * Rotates input image by specified degrees
         * Value should be positive and divisible to 90
         */
        val degrees: Int
) : Operation(OperationType.ROTATE), Parcelable {
    init {
        // For example, 0, 90 and 270 pass. Values like -90 or 45 throw IllegalArgumentException
        // when the operation is constructed.
        require(degrees % 90 == 0 && degrees >= 0) {
            "value should be positive and divisible to 90"
        }
    }
}
