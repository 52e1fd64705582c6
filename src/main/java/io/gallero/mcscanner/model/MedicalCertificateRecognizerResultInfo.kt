/*
 * Gathers what one recognition run produced: a success flag, the patient info box, the checkboxes,
 * dates and patient text fields, enums for intention, insured person and form type, and an
 * optional cropped image. Only the primary constructor's values are parceled. The second
 * constructor takes integer codes plus the image, converts the codes, and then stores the image.
 */
package io.gallero.mcscanner.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
class MedicalCertificateRecognizerResultInfo(@JvmField val recognitionSuccessful: Boolean,
                                             @JvmField val patientInfoBox: MedicalCertificateInfoBox,
                                             @JvmField val checkboxes: List<MedicalCertificateInfoBox>,
                                             @JvmField val dates: List<DateRecord>,
                                             @JvmField val intention: MedicalCertificateIntention,
                                             @JvmField val insuredPersonType: MedicalCertificateInsuredPersonType,
                                             @JvmField val patientInfoFields: List<McPatientInfoField>,
                                             @JvmField val mcFormType: McFormType): Parcelable {

    /**
     * Converts the three integer codes through the companion helpers before delegating. The other
     * arguments are passed through unchanged.
     */
    constructor(recognitionSuccessful: Boolean,
                patientInfoBox: MedicalCertificateInfoBox,
                checkboxes: List<MedicalCertificateInfoBox>,
                dates: List<DateRecord>,
                intention: Int,
                insuredPersonType: Int,
                patientInfoFields: List<McPatientInfoField>,
                mcFormType: Int,
                croppedImage: Bitmap?): this(recognitionSuccessful, patientInfoBox, checkboxes, dates,
        intentionFromInt(intention), insuredPersonTypeFromInt(insuredPersonType), patientInfoFields,
        mcFormTypeFromInt(mcFormType)) {
        // Set after delegation because the primary constructor has no image parameter. Since the
        // bitmap is left out of the parcel, an instance recreated from a Parcel has croppedImage
        // set to null.
        this.croppedImage = croppedImage
    }

    // Not written to the parcel
    @IgnoredOnParcel
    @JvmField
    var croppedImage: Bitmap? = null

    companion object {
        @JvmStatic
        private fun insuredPersonTypeFromInt(value: Int): MedicalCertificateInsuredPersonType
            = when(value) {
                0 -> MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeAdult
                1 -> MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeChild
                else -> MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeUnknown
            }

        @JvmStatic
        private fun intentionFromInt(value: Int): MedicalCertificateIntention = when(value) {
                0 -> MedicalCertificateIntention.CertificateIntentionEmployer
                1 -> MedicalCertificateIntention.CertificateIntentionInsuranceCompany
                2 -> MedicalCertificateIntention.CertificateIntentionInsuredPerson
                else -> MedicalCertificateIntention.CertificateIntentionUnknown
            }

        @JvmStatic
        private fun mcFormTypeFromInt(value: Int): McFormType = when(value) {
            0 -> McFormType.Form_1a
            1 -> McFormType.Form_1b
            2 -> McFormType.Form_1c
            3 -> McFormType.Form_1d
            4 -> McFormType.Form_21a
            5 -> McFormType.Form_1b_Custom
            else -> McFormType.Unknown
        }
    }
}
