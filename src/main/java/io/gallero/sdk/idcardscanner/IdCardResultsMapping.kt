/*
 * Converts the ID card scanner library's result into the SDK's IdScanResult, carrying over status,
 * document type and cropped image and sorting the native fields into three typed lists. Each enum
 * is translated by an explicit when. Where a native value has no SDK counterpart, the document
 * type falls back to Junk, the plain field type to Invalid and the MRZ field name to Unknown.
 * Missing native values get defaults: a 1×1 bitmap, an empty string or a zero check digit.
 * mapDocumentType is the one public reverse mapping, turning an SDK document type back into the
 * native one.
 */
package io.gallero.sdk.idcardscanner

import android.graphics.Bitmap
import io.gallero.idcardscanner.IdScanResult as externalIdCardScannerResult
import io.gallero.mrzscanner.model.MRZCheckDigit
import io.gallero.mrzscanner.model.MRZCheckDigitType
import io.gallero.mrzscanner.model.MRZField
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.sdk.idcardscanner.IdScanResult.DocumentType
import io.gallero.sdk.idcardscanner.IdScanResult.Field
import io.gallero.sdk.idcardscanner.IdScanResult.RecognitionStatus

// Splits the native fields into plain fields, MRZ fields and MRZ check digits.
internal fun mapIdCardScannerResultJniToSdk(jniResult: externalIdCardScannerResult?) : IdScanResult?
    = jniResult?.let {
        // A null native result yields null instead of a result. filter keeps the native order
        // within each list. Check-digit fields are picked by their exact type, so they go to the
        // third list whatever isMrzType reports. The MRZ field list excludes them explicitly.
        IdScanResult(
            mapRecognitionStatus(jniResult.status),
            jniResult.documentType.toSdkDocumentType(),
            jniResult.fields.filter { !it.type.isMrzType }.map { mapField(it) },
            jniResult.fields.filter { it.type.isMrzType && it.type != externalIdCardScannerResult.Field.Type.MRZCheckDigit }.map { mapMrzField(it) },
            jniResult.fields.filter { it.type == externalIdCardScannerResult.Field.Type.MRZCheckDigit }.map { mapMrzCheckDigit(it) },
            jniResult.croppedImage
        )
    }

/**
 * The when has no else branch, so a status added to the native enum stops this from compiling
 * until it is mapped here.
 */
private fun mapRecognitionStatus(status: externalIdCardScannerResult.RecognitionStatus) : RecognitionStatus =
    when (status) {
        externalIdCardScannerResult.RecognitionStatus.Success -> RecognitionStatus.Success
        externalIdCardScannerResult.RecognitionStatus.SuccessFound -> RecognitionStatus.SuccessFound
        externalIdCardScannerResult.RecognitionStatus.ErrorNothingFound -> RecognitionStatus.ErrorNothingFound
        externalIdCardScannerResult.RecognitionStatus.ErrorBadCrop -> RecognitionStatus.ErrorBadCrop
        externalIdCardScannerResult.RecognitionStatus.ErrorTooBlurry -> RecognitionStatus.ErrorTooBlurry
    }

private fun mapField(field: externalIdCardScannerResult.Field) : Field =
    with (field) {
        Field(
                field.type.toField(),
                visualSource ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                text,
                textConfidence
        )
    }

private fun mapMrzField(field: externalIdCardScannerResult.Field) : MRZField =
    with (field) {
        // Null text becomes an empty string, and the confidence is widened to Double for MRZField.
        MRZField(
                text ?: "",
                textConfidence.toDouble(),
                field.type.toMrzFieldName()
        )
    }

private fun mapMrzCheckDigit(field: externalIdCardScannerResult.Field) : MRZCheckDigit =
    with (field) {
        MRZCheckDigit(
                text?.toByteOrNull()?: 0x00,
                validated,
                MRZCheckDigitType.MRZCheckDigitTypeUndefined
        )
    }

/**
 * Only the two German ID sides and the German passport survive; every other native type, including
 * Junk, becomes Junk.
 */
private fun externalIdCardScannerResult.DocumentType.toSdkDocumentType(): DocumentType =
        when (this) {
            (externalIdCardScannerResult.DocumentType.DeIdBack) -> DocumentType.DeIdBack
            (externalIdCardScannerResult.DocumentType.DeIdFront) -> DocumentType.DeIdFront
            (externalIdCardScannerResult.DocumentType.DePassport) -> DocumentType.DePassport
            else -> DocumentType.Junk
        }

/**
 * This when is exhaustive over the SDK enum. Passing its result back through toSdkDocumentType
 * returns the same value for all four SDK types.
 */
fun mapDocumentType(documentType: DocumentType): externalIdCardScannerResult.DocumentType =
    when (documentType) {
        (DocumentType.DeIdBack) -> externalIdCardScannerResult.DocumentType.DeIdBack
        (DocumentType.DeIdFront) -> externalIdCardScannerResult.DocumentType.DeIdFront
        (DocumentType.DePassport) -> externalIdCardScannerResult.DocumentType.DePassport
        (DocumentType.Junk) -> externalIdCardScannerResult.DocumentType.Junk
    }

private fun externalIdCardScannerResult.Field.Type.toMrzFieldName(): MRZFieldName =
    when (this) {
        externalIdCardScannerResult.Field.Type.MRZTravelDocType -> MRZFieldName.TravelDocType
        // Both the travel document type and its variant map to TravelDocType, so they can no
        // longer be told apart after mapping.
        externalIdCardScannerResult.Field.Type.MRZTravelDocTypeVariant -> MRZFieldName.TravelDocType
        externalIdCardScannerResult.Field.Type.MRZIssuingAuthority -> MRZFieldName.IssuingStateOrOrganization
        // The native document number is reported under DocumentCode.
        externalIdCardScannerResult.Field.Type.MRZDocumentNumber -> MRZFieldName.DocumentCode
        externalIdCardScannerResult.Field.Type.MRZOptional1 -> MRZFieldName.Optional1
        externalIdCardScannerResult.Field.Type.MRZBirthDate -> MRZFieldName.DateOfBirth
        externalIdCardScannerResult.Field.Type.MRZGender -> MRZFieldName.Gender
        externalIdCardScannerResult.Field.Type.MRZExpiryDate -> MRZFieldName.DateOfExpiry
        externalIdCardScannerResult.Field.Type.MRZNationality -> MRZFieldName.Nationality
        externalIdCardScannerResult.Field.Type.MRZOptional2 -> MRZFieldName.Optional2
        externalIdCardScannerResult.Field.Type.MRZSurname -> MRZFieldName.LastName
        externalIdCardScannerResult.Field.Type.MRZGivenNames -> MRZFieldName.FirstName
        else -> MRZFieldName.Unknown
    }

/**
 * Any native type not listed here, including one added later, is reported as Invalid, just like
 * the native Invalid type.
 */
private fun externalIdCardScannerResult.Field.Type.toField(): Field.Type =
    when (this) {
        externalIdCardScannerResult.Field.Type.Invalid -> Field.Type.Invalid
        externalIdCardScannerResult.Field.Type.ID -> Field.Type.ID
        externalIdCardScannerResult.Field.Type.Surname -> Field.Type.Surname
        externalIdCardScannerResult.Field.Type.GivenNames -> Field.Type.GivenNames
        externalIdCardScannerResult.Field.Type.MaidenName -> Field.Type.MaidenName
        externalIdCardScannerResult.Field.Type.BirthDate -> Field.Type.BirthDate
        externalIdCardScannerResult.Field.Type.Nationality -> Field.Type.Nationality
        externalIdCardScannerResult.Field.Type.Birthplace -> Field.Type.Birthplace
        externalIdCardScannerResult.Field.Type.ExpiryDate -> Field.Type.ExpiryDate
        externalIdCardScannerResult.Field.Type.PIN -> Field.Type.PIN
        externalIdCardScannerResult.Field.Type.EyeColor -> Field.Type.EyeColor
        externalIdCardScannerResult.Field.Type.Height -> Field.Type.Height
        externalIdCardScannerResult.Field.Type.IssueDate -> Field.Type.IssueDate
        externalIdCardScannerResult.Field.Type.IssuingAuthority -> Field.Type.IssuingAuthority
        externalIdCardScannerResult.Field.Type.Address -> Field.Type.Address
        externalIdCardScannerResult.Field.Type.Pseudonym -> Field.Type.Pseudonym
        externalIdCardScannerResult.Field.Type.MRZ -> Field.Type.MRZ
        externalIdCardScannerResult.Field.Type.PassportType -> Field.Type.PassportType
        externalIdCardScannerResult.Field.Type.CountryCode -> Field.Type.CountryCode
        externalIdCardScannerResult.Field.Type.Gender -> Field.Type.Gender
        externalIdCardScannerResult.Field.Type.Signature -> Field.Type.Signature
        externalIdCardScannerResult.Field.Type.Photo -> Field.Type.Photo
        else -> Field.Type.Invalid
    }
