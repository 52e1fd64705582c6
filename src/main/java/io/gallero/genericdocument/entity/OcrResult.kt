/*
 * Parcelable pair of recognized text and its confidence, generated by the parcelize plugin.
 */
package io.gallero.genericdocument.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class OcrResult(
    val text: String,
    val confidence: Float,
) : Parcelable
