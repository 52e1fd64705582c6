/*
 * Builds typed accessors for a DeIdCardFront document. The constructor looks up each field by its
 * type name, then wraps dates in ValidatedTextFieldWrapper, text in TextFieldWrapper, and the
 * photo and signature in FieldWrapper. Every lookup except maidenName forces a non-null result, so
 * a document missing any of those fields throws during construction. NormalizedFieldNames repeats
 * the keys with a "DeIdCardFront." prefix, and requiredDocumentType reports DOCUMENT_TYPE to the
 * base wrapper.
 */
package io.gallero.genericdocument.entity

/**
 * Wrapper for the following fields:
 * - birthDate
 * - birthplace
 * - expiryDate
 * - givenNames
 * - id
 * - maidenName (Optional)
 * - nationality
 * - pin
 * - photo
 * - signature
 * - surname
 */
@Suppress("MemberVisibilityCanBePrivate")
class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * These strings are passed unchanged to fieldByTypeName, so renaming one changes which
     * document field the matching property reads.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PHOTO = "Photo"
        const val PIN = "PIN"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val MAIDEN_NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.MAIDEN_NAME}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val PIN = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PIN}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }

    /**
     * Initialisation runs in declaration order when the object is created. The first missing
     * mandatory field throws NullPointerException, and no wrapper is returned.
     */
    val birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    /**
     * Uses ?.let instead of !!: when the document has no MaidenName field this property is null
     * and construction continues, so callers must null-check it.
     */
    val maidenName = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }
    val nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val pin = TextFieldWrapper(document.fieldByTypeName(FieldNames.PIN)!!)
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    companion object {
        // This one string serves as the required type, and the normalized string serves as the
        // prefix of every NormalizedFieldNames key.
        const val DOCUMENT_TYPE = "DeIdCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
    }
}
