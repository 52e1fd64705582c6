package io.gallero.sdk.process

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * maxSize limits the longer side of the image; the other side follows from the aspect ratio.
 */
@Parcelize
data class ResizeOperation(
        /*
         * Maximum size of image side.
         */
        val maxSize: Int
) : Operation(OperationType.RESIZE), Parcelable
