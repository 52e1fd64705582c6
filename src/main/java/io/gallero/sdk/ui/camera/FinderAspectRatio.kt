package io.gallero.sdk.ui.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * FinderAspectRatio is the finder counterpart of PageAspectRatio
 * width: A Double value of width
 * height: A Double value of height
 * */
@Parcelize
data class FinderAspectRatio(
    val width: Double,
    val height: Double,
): Parcelable, Serializable
