/*
 * A parcelable tune operation that pairs a tune type with a value checked against that type's
 * limits.
 */
package io.gallero.sdk.process

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuneOperation(
    val tuneType: ImageFilterTuneType,
    val numValue: Float
) : Operation(OperationType.TUNE), Parcelable {

    init {
        // The range is inclusive at both ends, and a value outside it throws
        // IllegalArgumentException.
        require(numValue in (tuneType.minValue..tuneType.maxValue)) {
            "value should be in range of min:${tuneType.minValue}..max:${tuneType.maxValue}"
        }
    }
}
