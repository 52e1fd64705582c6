package io.gallero.sdk.process

import android.annotation.SuppressLint
import android.os.Parcelable

import java.io.Serializable

import rb.JsonFieldName

/**
 * @see ResizeOperation
 * @see FilterOperation
 * @see RotateOperation
 */
@SuppressLint("ParcelCreator")
sealed class Operation(@JsonFieldName("operation")
                       val operationType: OperationType) : Parcelable, Serializable
