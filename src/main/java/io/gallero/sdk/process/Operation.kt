package io.gallero.sdk.process

import android.annotation.SuppressLint
import android.os.Parcelable

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * @see ResizeOperation
 * @see FilterOperation
 * @see RotateOperation
 */
@SuppressLint("ParcelCreator")
sealed class Operation(@SerializedName("operation")
                       val operationType: OperationType) : Parcelable, Serializable
