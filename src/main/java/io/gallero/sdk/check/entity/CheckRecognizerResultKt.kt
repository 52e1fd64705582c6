@file:JvmName("CheckRecognizerResultKt")

package io.gallero.sdk.check.entity

import android.graphics.Bitmap
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.check.model.Result
import standards.CheckStandard

/**
 * Converts the native [Result] into a [CheckRecognizerResult].
 * The status becomes [CheckRecognizerStatus.FAIL] when the recognized check type
 * is not among the given `acceptedCheckStandards`.
 */
fun Result.toPublicResult(acceptedCheckStandards: ArrayList<CheckStandard>, croppedImage: Bitmap? = null): CheckRecognizerResult =
        when {
            // An empty accepted list means every check type is accepted; a null check keeps the
            // native status unchanged.
            acceptedCheckStandards.isEmpty() || check == null -> CheckRecognizerResult(status, check, croppedImage)
            else -> {
                // True when at least one accepted standard has the same document type as the
                // recognized check.
                val isAcceptedType = acceptedCheckStandards.any { it.documentType == check!!.type }
                when (isAcceptedType) {
                    // A rejected type keeps the check and cropped image but downgrades the status
                    // to FAIL.
                    true -> CheckRecognizerResult(status, check, croppedImage)
                    else -> CheckRecognizerResult(CheckRecognizerStatus.FAIL, check, croppedImage)
                }
            }
        }
