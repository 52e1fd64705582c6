package io.gallero.sdk.generictext

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The word box. */
@Parcelize
data class GenericTextWordBox(
    /** The string representation of the word. */
    val word: String,
    /** Confidence of words recognition. */
    val confidenceValue: Double,
    /**
     * The bounding rectangle of the word.
     */
    val boundingRect: Rect
) : Parcelable
