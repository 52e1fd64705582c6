/*
 * Holds the result of scanning an ID document: a recognition status, the detected document type,
 * the recognized fields, an optional cropped image and an optional GenericDocument. Nested enums
 * classify the status, the document and each field. Field.Type.isMrzType separates
 * machine-readable-zone components from the other field types.
 */
package io.gallero.idcardscanner

import android.graphics.Bitmap

import io.gallero.genericdocument.entity.GenericDocument

data class IdScanResult(
        val status: RecognitionStatus,
        val documentType: DocumentType,
        val fields: List<Field>,
        val croppedImage: Bitmap?,
        val document: GenericDocument?
) {

    enum class RecognitionStatus {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry
    }

    /**
     * Each document type carries an int id; Junk uses -1, apart from the non-negative ids of the
     * real document types.
     */
    enum class DocumentType(val id: Int) {
        DeIdBack(0),
        DeIdFront(1),
        DePassport(2),
        DeDriverLicenseFront(3),
        DeDriverLicenseBack(4),
        Junk(-1)
    }

    /**
     * One recognized field: text and its source image may be null, textConfidence is a raw float
     * score, and validated is a separate flag.
     */
    data class Field(
            val type: Type,
            val visualSource: Bitmap?,
            val text: String?,
            val textConfidence: Float,
            val validated: Boolean
    ) {

        enum class Type {
            Invalid,
            ID,
            Surname,
            GivenNames,
            MaidenName,
            BirthDate,
            Nationality,
            Birthplace,
            ExpiryDate,
            PIN,
            EyeColor,
            Height,
            IssueDate,
            IssuingAuthority,
            Address,
            Pseudonym,
            MRZ,
            PassportType,
            CountryCode,
            Gender,
            Signature,
            Photo,

            // ISO/IEC 7501
            MRZTravelDocType,
            MRZTravelDocTypeVariant,
            MRZIssuingAuthority,
            MRZDocumentNumber,
            MRZOptional1,
            MRZBirthDate,
            MRZGender,
            MRZExpiryDate,
            MRZNationality,
            MRZOptional2,
            MRZSurname,
            MRZGivenNames,
            MRZCheckDigit;

            /**
             * Builds a fresh list on every access and checks membership. It is true only for the
             * thirteen MRZ-prefixed component types listed, so it is false for MRZ itself.
             */
            val isMrzType: Boolean
                get() = listOf(MRZTravelDocType, MRZTravelDocTypeVariant, MRZIssuingAuthority, MRZDocumentNumber,
                        MRZOptional1, MRZBirthDate, MRZGender, MRZExpiryDate, MRZNationality, MRZOptional2,
                        MRZSurname, MRZGivenNames, MRZCheckDigit).contains(this)
        }
    }
}
