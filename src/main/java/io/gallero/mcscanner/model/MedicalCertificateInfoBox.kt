/*
 * Describes one detected box on a certificate: whether it is the patient info rectangle or a
 * checkbox, which item it stands for, whether it holds contents, and how confident that check is.
 * The second constructor turns integer codes into the two enums.
 */
package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MedicalCertificateInfoBox(@JvmField val rectType: McInfoBoxType,
                                @JvmField val subType: McInfoBoxSubtype,
                                @JvmField val hasContents: Boolean,
                                @JvmField val contentsValidationConfidenceValue: Double): Parcelable {
    /**
     * The two codes are converted separately, so rectType 1 with subType 8 gives a McRectCheckbox
     * marked McBoxRequiresCare.
     */
    constructor(rectType: Int,
                subType: Int,
                hasContents: Boolean,
                contentsValidationConfidenceValue: Double): this(mcInfoBoxTypeFromInt(rectType),
        mcInfoBoxSubtypeFromInt(subType), hasContents, contentsValidationConfidenceValue)

    companion object {
        @JvmStatic
        private fun mcInfoBoxTypeFromInt(rectType: Int): McInfoBoxType =
            when(rectType) {
                0 -> McInfoBoxType.McRectPatientInfoBox
                1 -> McInfoBoxType.McRectCheckbox
                else -> McInfoBoxType.McRectCheckbox
            }

        @JvmStatic
        private fun mcInfoBoxSubtypeFromInt(subType: Int): McInfoBoxSubtype = when(subType) {
            0 -> McInfoBoxSubtype.McBoxUnknown
            1 -> McInfoBoxSubtype.McBoxPatientInfo
            2 -> McInfoBoxSubtype.McBoxWorkAccident
            3 -> McInfoBoxSubtype.McBoxAssignedToAccidentInsuranceDoctor
            4 -> McInfoBoxSubtype.McBoxInitialCertificate
            5 -> McInfoBoxSubtype.McBoxRenewedCertificate
            6 -> McInfoBoxSubtype.McBoxInsuredPayCase
            7 -> McInfoBoxSubtype.McBoxFinalCertificate
            8 -> McInfoBoxSubtype.McBoxRequiresCare
            9 -> McInfoBoxSubtype.McBoxRequiresCareNo
            10 -> McInfoBoxSubtype.McBoxAccident
            11 -> McInfoBoxSubtype.McBoxAccidentNo
            12 -> McInfoBoxSubtype.McBoxIntention
            13 -> McInfoBoxSubtype.McBoxOtherAccident
            else -> McInfoBoxSubtype.McBoxUnknown
        }
    }
}
