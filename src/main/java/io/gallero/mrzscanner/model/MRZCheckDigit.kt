/*
 * Holds one check digit read from an MRZ: its character byte, whether it validated, and which
 * field it guards. The Int constructor decodes a numeric type code into the enum.
 * intValueFromMRZCheckDigitType encodes it back, and the two mappings match for codes 1 to 5.
 */
package io.gallero.mrzscanner.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MRZCheckDigit (
    @JvmField var checkDigitCharacter: Byte,
    @JvmField var successfullyValidated: Boolean,
    @JvmField var type: MRZCheckDigitType
) : Parcelable {

    /**
     * This constructor takes the type as an Int code. For example, type 3 becomes
     * MRZCheckDigitTypeExpirationDate.
     */
    constructor(checkDigitCharacter: Byte, successfullyValidated: Boolean, type: Int) :
        this(checkDigitCharacter = checkDigitCharacter, successfullyValidated = successfullyValidated, type = checkDigitTypeFromInt(type))

    companion object {

        // Maps the native integer code to the check digit type
        @Keep
        @JvmStatic
        private fun checkDigitTypeFromInt(checkDigitType: Int): MRZCheckDigitType {
            // Any code outside 1 to 5, including 0 and negative values, decodes to Undefined.
            return when (checkDigitType) {
                1 -> MRZCheckDigitType.MRZCheckDigitTypeDocumentNumber
                2 -> MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth
                3 -> MRZCheckDigitType.MRZCheckDigitTypeExpirationDate
                4 -> MRZCheckDigitType.MRZCheckDigitTypePersonalNumber
                5 -> MRZCheckDigitType.MRZCheckDigitTypeGeneral
                else -> MRZCheckDigitType.MRZCheckDigitTypeUndefined
            }
        }
    }

    @Keep
    fun intValueFromMRZCheckDigitType(): Int {
        // Undefined encodes as 0, so an unknown code such as 9 comes back as 0 after a round trip.
        return when (type) {
            MRZCheckDigitType.MRZCheckDigitTypeDocumentNumber -> 1
            MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth -> 2
            MRZCheckDigitType.MRZCheckDigitTypeExpirationDate -> 3
            MRZCheckDigitType.MRZCheckDigitTypePersonalNumber -> 4
            MRZCheckDigitType.MRZCheckDigitTypeGeneral -> 5
            else -> 0
        }
    }
}
