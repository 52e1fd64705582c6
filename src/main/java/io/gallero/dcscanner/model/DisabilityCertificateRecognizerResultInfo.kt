/*
 * Holds the result of recognizing a disability certificate and carries it across Android Parcels.
 * The primary constructor takes enum values directly. The secondary constructor takes int codes,
 * maps them through the companion helpers, and also sets debugImage. writeToParcel writes the
 * fields in a fixed order, and the private Parcel constructor reads them back in that same order:
 * lists as a count followed by their items, enums by name. debugImage is never written, so a copy
 * rebuilt from a Parcel has it null.
 */
package io.gallero.dcscanner.model

import io.gallero.mcscanner.model.McFormType as DCFormType
import io.gallero.mcscanner.model.MedicalCertificateInsuredPersonType as DisabilityCertificateInsuredPersonType
import io.gallero.mcscanner.model.MedicalCertificateIntention as DisabilityCertificateIntention

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class DisabilityCertificateRecognizerResultInfo(
        val recognitionSuccessful: Boolean,
        val patientInfoBox: DisabilityCertificateInfoBox,
        val checkboxes: List<DisabilityCertificateInfoBox>,
        val dates: List<DateRecord>,
        val intention: DisabilityCertificateIntention,
        val insuredPersonType: DisabilityCertificateInsuredPersonType,
        val patientInfoFields: List<DCPatientInfoField>,
        val dcFormType: DCFormType
) : Parcelable {

    /**
     * Not part of the parceled data; it is set only by the int-based constructor or by direct
     * assignment.
     */
    var debugImage: Bitmap? = null

    /**
     * Each read must match the order used in writeToParcel, or later fields are decoded from the
     * wrong bytes. A null string makes the !! throw, and a name that no longer exists in the enum
     * makes valueOf throw.
     */
    private constructor(
            source: Parcel
    ) : this(
            recognitionSuccessful = source.readInt() != 0,
            patientInfoBox = DisabilityCertificateInfoBox.CREATOR.createFromParcel(source),
            checkboxes = source.readItems(DisabilityCertificateInfoBox.CREATOR),
            dates = source.readItems(DateRecord.CREATOR),
            intention = DisabilityCertificateIntention.valueOf(source.readString()!!),
            insuredPersonType = DisabilityCertificateInsuredPersonType.valueOf(source.readString()!!),
            patientInfoFields = source.readItems(DCPatientInfoField.CREATOR),
            dcFormType = DCFormType.valueOf(source.readString()!!)
    )

    /**
     * Int codes outside each helper's known range become the matching Unknown value; for example,
     * intention 1 gives CertificateIntentionInsuranceCompany and intention 7 gives
     * CertificateIntentionUnknown.
     */
    constructor(recognitionSuccessful: Boolean,
                patientInfoBox: DisabilityCertificateInfoBox,
                checkboxes: List<DisabilityCertificateInfoBox>,
                dates: List<DateRecord>,
                intention: Int,
                insuredPersonType: Int,
                patientInfoFields: List<DCPatientInfoField>,
                dcFormType: Int,
                debugImage: Bitmap?
    ) : this(
            recognitionSuccessful,
            patientInfoBox,
            checkboxes,
            dates,
            intentionFromInt(intention),
            insuredPersonTypeFromInt(insuredPersonType),
            patientInfoFields,
            dcFormTypeFromInt(dcFormType)) {
        this.debugImage = debugImage
    }

    // Lists are written as their size followed by the items, without per-item headers
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Booleans go into the Parcel as 1 or 0, and the reading constructor treats any nonzero
        // value as true.
        writeInt((if (recognitionSuccessful) 1 else 0))
        // Written with no count or header, so the reader calls the box's CREATOR directly at this
        // position.
        patientInfoBox.writeToParcel(this, 0)
        writeInt(checkboxes.size)
        for (checkbox in checkboxes) {
            checkbox.writeToParcel(this, 0)
        }
        writeInt(dates.size)
        for (date in dates) {
            date.writeToParcel(this, 0)
        }
        // Enums are stored by name, so renaming a constant breaks reading of Parcels written
        // before the rename.
        writeString(intention.name)
        writeString(insuredPersonType.name)
        writeInt(patientInfoFields.size)
        for (field in patientInfoFields) {
            field.writeToParcel(this, 0)
        }
        writeString(dcFormType.name)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DisabilityCertificateRecognizerResultInfo> {
        override fun createFromParcel(source: Parcel): DisabilityCertificateRecognizerResultInfo =
                DisabilityCertificateRecognizerResultInfo(source)

        override fun newArray(size: Int): Array<DisabilityCertificateRecognizerResultInfo?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisabilityCertificateRecognizerResultInfo> = Creator()

        /**
         * Reads an item count, then calls the creator that many times on the same Parcel; a count
         * of 2 yields a list of the next two decoded items.
         */
        private fun <T> Parcel.readItems(creator: Parcelable.Creator<T>): List<T> {
            var size = readInt()
            val items = ArrayList<T>(size)
            // Counts down to zero, so a count of 0 returns an empty list without reading anything
            // more.
            while (size != 0) {
                items.add(creator.createFromParcel(this))
                size--
            }
            return items
        }

        /**
         * Only codes 0 to 2 map to a concrete intention; every other value gives
         * CertificateIntentionUnknown.
         */
        private fun intentionFromInt(intention: Int): DisabilityCertificateIntention {
            return when (intention) {
                0 -> DisabilityCertificateIntention.CertificateIntentionEmployer
                1 -> DisabilityCertificateIntention.CertificateIntentionInsuranceCompany
                2 -> DisabilityCertificateIntention.CertificateIntentionInsuredPerson
                else -> DisabilityCertificateIntention.CertificateIntentionUnknown
            }
        }

        /**
         * Code 0 is adult and 1 is child; anything else gives CertificateInsuredPersonTypeUnknown.
         */
        private fun insuredPersonTypeFromInt(insuredPersonType: Int): DisabilityCertificateInsuredPersonType {
            return when (insuredPersonType) {
                0 -> DisabilityCertificateInsuredPersonType.CertificateInsuredPersonTypeAdult
                1 -> DisabilityCertificateInsuredPersonType.CertificateInsuredPersonTypeChild
                else -> DisabilityCertificateInsuredPersonType.CertificateInsuredPersonTypeUnknown
            }
        }

        /**
         * Codes 0 to 5 map to form types in declaration order; for example, 5 gives Form_1b_Custom
         * and -1 gives Unknown.
         */
        private fun dcFormTypeFromInt(dcFormType: Int): DCFormType {
            return when(dcFormType){
                0 -> DCFormType.Form_1a
                1 -> DCFormType.Form_1b
                2 -> DCFormType.Form_1c
                3 -> DCFormType.Form_1d
                4 -> DCFormType.Form_21a
                5 -> DCFormType.Form_1b_Custom
                else -> DCFormType.Unknown
            }
        }
    }
}
