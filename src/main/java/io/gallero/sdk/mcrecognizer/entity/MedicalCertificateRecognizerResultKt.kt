/*
 * Converts the internal recognizer info into the public result by passing its nine properties
 * positionally, which selects the secondary constructor so croppedImage is kept.
 */
@file:JvmName("MedicalCertificateRecognizerResultKt")

package io.gallero.sdk.mcrecognizer.entity

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

fun MedicalCertificateRecognizerResultInfo.toPublicResult() : MedicalCertificateRecognizerResult {
    return MedicalCertificateRecognizerResult(recognitionSuccessful,
        patientInfoBox, checkboxes, dates,
        intention, insuredPersonType,
        patientInfoFields, mcFormType, croppedImage)
}
