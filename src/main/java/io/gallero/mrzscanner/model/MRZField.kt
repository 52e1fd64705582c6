/*
 * Describes one recognized MRZ field: its text, its average recognition confidence and its name.
 * The @Keep Int constructor decodes a numeric name code, and the single-argument constructor makes
 * an empty placeholder. @Parcelize lets instances be written to a Parcel.
 */
package io.gallero.mrzscanner.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MRZField(
    @JvmField val value: String,
    @JvmField val averageRecognitionConfidence: Double,
    @JvmField val name: MRZFieldName
) : Parcelable {

    /**
     * The arguments here put the name first, unlike the primary constructor. For example, (6, "X",
     * 0.9) yields a Nationality field with value "X" and confidence 0.9.
     */
    @Keep
    constructor(name: Int, value: String, confidenceValue: Double) :
        this(value = value,
            averageRecognitionConfidence = confidenceValue,
            name = fieldNameFromInt(name)
        )

    /**
     * Creates a placeholder with an empty value and confidence 0.0, so a field can exist before
     * anything is recognized for it.
     */
    @Keep
    constructor(name: MRZFieldName) : this("", 0.0, name)

    companion object {

        // Maps the native integer code to the field name
        @Keep
        @JvmStatic
        private fun fieldNameFromInt(fieldNameCode: Int): MRZFieldName {
            // Valid codes run from 1 to 18. Any other code, such as 0 or 19, decodes to Unknown.
            return when (fieldNameCode) {
                1 -> MRZFieldName.DocumentCode
                2 -> MRZFieldName.IssuingStateOrOrganization
                3 -> MRZFieldName.DepartmentOfIssuance
                4 -> MRZFieldName.FirstName
                5 -> MRZFieldName.LastName
                6 -> MRZFieldName.Nationality
                7 -> MRZFieldName.DateOfBirth
                8 -> MRZFieldName.Gender
                9 -> MRZFieldName.DateOfExpiry
                10 -> MRZFieldName.PersonalNumber
                11 -> MRZFieldName.TravelDocType
                12 -> MRZFieldName.Optional1
                13 -> MRZFieldName.Optional2
                14 -> MRZFieldName.DiscreetIssuingStateOrOrganization
                15 -> MRZFieldName.KindOfDocument
                16 -> MRZFieldName.PINCode
                17 -> MRZFieldName.LanguageCode
                18 -> MRZFieldName.VersionNumber
                else -> MRZFieldName.Unknown
            }
        }
    }
}
