/*
 * Gives typed access to a DeDriverLicenseFront document held in a GenericDocument. At construction
 * each field is looked up by its type name and wrapped, so callers read properties instead of
 * searching the field list. FieldNames holds the lookup keys, NormalizedFieldNames holds the same
 * keys prefixed with the normalized document type, and the companion supplies both type strings.
 * Every field here is mandatory, so building the wrapper from a document that lacks any of them
 * fails at once.
 */
package io.gallero.genericdocument.entity

@Suppress("MemberVisibilityCanBePrivate")
class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * The value comes from the companion, so requiredDocumentType and DOCUMENT_TYPE always hold
     * the same string.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LICENSE_CATEGORIES = "LicenseCategories"
        const val PHOTO = "Photo"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    /**
     * Each key is the normalized type, a dot and the plain field name; for example, BIRTH_DATE
     * becomes "DeDriverLicenseFront.BirthDate". The lookups in this class use FieldNames, not
     * these keys.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val LICENSE_CATEGORIES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.LICENSE_CATEGORIES}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }

    /**
     * Properties are initialised top to bottom from the constructor argument. Each !! throws
     * NullPointerException when fieldByTypeName finds no such field, which aborts construction.
     * Dates get ValidatedTextFieldWrapper and the other text fields get TextFieldWrapper.
     */
    val birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    val issueDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val licenseCategories = TextFieldWrapper(document.fieldByTypeName(FieldNames.LICENSE_CATEGORIES)!!)
    /**
     * Photo and signature are wrapped as plain FieldWrapper rather than as text wrappers.
     */
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    companion object {
        // NormalizedFieldNames depends only on DOCUMENT_NORMALIZED_TYPE, so the two strings can
        // differ without changing requiredDocumentType.
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseFront"
    }
}
