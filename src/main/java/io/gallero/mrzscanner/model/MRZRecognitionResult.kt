/*
 * Holds the outcome of one MRZ scan: the parsed fields, check-digit tallies, a success flag, the
 * resolved document type, the raw recognized lines and the individual check digits. A secondary
 * constructor lets callers pass the document type as an integer code, which docTypeFromInt maps to
 * an enum value. The field accessors all go through fieldByName, so a lookup never returns null.
 * The object crosses process boundaries as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the same values in the same order, including the size
 * written before each list.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import kotlin.jvm.JvmField

@Keep
data class MRZRecognitionResult(
    @JvmField val fields: List<MRZField>,
    @JvmField val validCheckDigitsCount: Int,
    @JvmField val checkDigitsCount: Int,
    // An additional status if the recognition was successful or not
    @JvmField val recognitionSuccessful: Boolean,
    // The resolved document type
    @JvmField val travelDocType: MRZDocumentType,
    @JvmField val recognizedMRZLines: List<MRZTextRecognitionResult>,
    @JvmField val checkDigits: List<MRZCheckDigit>
) : Parcelable {
    /**
     * Takes the document type as an integer code in place of the enum, and takes it before
     * recognitionSuccessful in the argument list. For example, a code of 1 becomes Passport, and
     * any code outside 1 to 5, such as 0, becomes Undefined.
     */
    constructor(
        fields: List<MRZField>,
        validCheckDigitsCount: Int,
        checkDigitsCount: Int,
        travelDocTypeValue: Int,
        recognitionSuccessful: Boolean,
        recognizedMRZLines: List<MRZTextRecognitionResult>,
        checkDigits: List<MRZCheckDigit>
    ) : this(fields, validCheckDigitsCount, checkDigitsCount, recognitionSuccessful, docTypeFromInt(travelDocTypeValue), recognizedMRZLines, checkDigits)

    /**
     * Scans fields in list order and returns the first entry whose name matches, so a later entry
     * with the same name is never reached. When nothing matches, it builds a new MRZField from the
     * name alone, and that field is not added to fields.
     */
    fun fieldByName(name: MRZFieldName): MRZField {
        return fields.firstOrNull { field -> field.name == name } ?: MRZField(
            name
        )
    }

    fun documentCodeField() = fieldByName(MRZFieldName.DocumentCode)

    fun travelDocTypeField() = fieldByName(MRZFieldName.TravelDocType)

    fun issuingStateOrOrganizationField() = fieldByName(MRZFieldName.IssuingStateOrOrganization)

    fun discreetIssuingStateOrOrganizationField() = fieldByName(MRZFieldName.DiscreetIssuingStateOrOrganization)

    fun lastNameField() = fieldByName(MRZFieldName.LastName)

    fun firstNameField() = fieldByName(MRZFieldName.FirstName)

    fun personalNumberField() = fieldByName(MRZFieldName.PersonalNumber)

    fun versionNumberField() = fieldByName(MRZFieldName.VersionNumber)

    fun optional1Field() = fieldByName(MRZFieldName.Optional1)

    fun dateOfBirthField() = fieldByName(MRZFieldName.DateOfBirth)

    fun genderField() = fieldByName(MRZFieldName.Gender)

    fun dateOfExpiryField() = fieldByName(MRZFieldName.DateOfExpiry)

    fun nationalityField() = fieldByName(MRZFieldName.Nationality)

    fun optional2Field() = fieldByName(MRZFieldName.Optional2)

    fun kindOfDocumentField() = fieldByName(MRZFieldName.KindOfDocument)

    fun departmentOfIssuanceField() = fieldByName(MRZFieldName.DepartmentOfIssuance)

    fun PINCodeField() = fieldByName(MRZFieldName.PINCode)

    fun languageCodeField() = fieldByName(MRZFieldName.LanguageCode)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as their size followed by each element
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, 0)
        }
        parcel.writeInt(validCheckDigitsCount)
        parcel.writeInt(checkDigitsCount)
        parcel.writeInt(if (recognitionSuccessful) 1 else 0)
        // The enum is stored by its name, not its ordinal. createFromParcel rebuilds it with
        // valueOf, so a name missing from the reading side's enum makes valueOf throw.
        parcel.writeString(travelDocType.name)
        parcel.writeInt(recognizedMRZLines.size)
        for (line in recognizedMRZLines) {
            line.writeToParcel(parcel, 0)
        }
        parcel.writeInt(checkDigits.size)
        for (checkDigit in checkDigits) {
            checkDigit.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MRZRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): MRZRecognitionResult {
            // Arguments are read in exactly the order writeToParcel wrote them. Each List call
            // first reads the size and then calls the element creator that many times, so each
            // nested creator must consume exactly what that element's writeToParcel wrote.
            return MRZRecognitionResult(
                List(parcel.readInt()) { parcelableCreator<MRZField>().createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                MRZDocumentType.valueOf(parcel.readString()!!),
                List(parcel.readInt()) { MRZTextRecognitionResult.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { parcelableCreator<MRZCheckDigit>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<MRZRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MRZRecognitionResult> = Creator()

        @JvmStatic
        private fun docTypeFromInt(docTypeCode: Int): MRZDocumentType {
            return when (docTypeCode) {
                1 -> MRZDocumentType.Passport
                2 -> MRZDocumentType.TravelDocument
                3 -> MRZDocumentType.Visa
                4 -> MRZDocumentType.IDCard
                5 -> MRZDocumentType.SwissDriverLicense
                else -> MRZDocumentType.Undefined
            }
        }
    }
}
