package io.gallero.genericdocument.entity

import app.plugin.support.PluginHelpers

/** Wrapper for MRZ generic document.
 * Each field is wrapped as a [TextFieldWrapper] or [ValidatedTextFieldWrapper].
 */
public class MRZ(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * This must stay a plain getter returning a constant. The base class init block reads it
     * before this class's fields exist.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /** Birth date field */
    public val birthDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)

    /** Check digit fields */
    public val checkDigits: List<ValidatedTextFieldWrapper> = document.fieldsByTypeName(FieldNames.CHECK_DIGIT)!!
        .map { field -> ValidatedTextFieldWrapper(field) }

    /** Document number field */
    public val documentNumber: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.DOCUMENT_NUMBER)!!)

    /** Expiry date field */
    public val expiryDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)

    /** Gender field */
    public val gender: TextFieldWrapper = document.fieldByTypeName(FieldNames.GENDER).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /** Given names field */
    public val givenNames: TextFieldWrapper = document.fieldByTypeName(FieldNames.GIVEN_NAMES).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /** Issuing authority field */
    public val issuingAuthority: TextFieldWrapper = document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /** Nationality field */
    public val nationality: TextFieldWrapper = document.fieldByTypeName(FieldNames.NATIONALITY).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /** Optional field 1 */
    public val optional1: ValidatedTextFieldWrapper? = document.fieldByTypeName(FieldNames.OPTIONAL_1)?.let { ValidatedTextFieldWrapper(it) }

    /** Optional field 2 */
    public val optional2: ValidatedTextFieldWrapper? = document.fieldByTypeName(FieldNames.OPTIONAL_2)?.let { ValidatedTextFieldWrapper(it) }

    /** Surname field */
    public val surname: TextFieldWrapper = document.fieldByTypeName(FieldNames.SURNAME).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /** Travel document type field */
    public val travelDocType: TextFieldWrapper = document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /** Travel document type variant field */
    public val travelDocTypeVariant: TextFieldWrapper = document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE_VARIANT).let { field ->
        PluginHelpers.toTextFieldWrapper(field, field)
    }

    /**
     * DOCUMENT_TYPE is compared with document.type.name when the wrapper is built.
     * DOCUMENT_NORMALIZED_TYPE prefixes the keys in NormalizedFieldNames. Both are "MRZ", the same
     * prefix used by the MRZ entries in ModelConstants.fieldProps and docProps. Changing one
     * without the others breaks those lookups.
     */
    public companion object {

        /** Document type identifier. */
        public const val DOCUMENT_TYPE: String = "MRZ"

        /** Document type identifier. */
        public const val DOCUMENT_NORMALIZED_TYPE: String = "MRZ"
    }

    /**
     * These are the FieldNames values prefixed with the normalized type plus a dot. For example,
     * "BirthDate" becomes "MRZ.BirthDate", which is the key ModelConstants.fieldProps uses for the
     * label "Birth date". FieldNames holds the bare names passed to fieldByTypeName and
     * fieldsByTypeName; these prefixed forms are for the metadata tables. The property
     * initializers above run in declaration order once the base init check has passed. Birth date,
     * check digits, document number and expiry date are dereferenced with !!, so a document
     * lacking any of them fails construction with a NullPointerException. Optional1 and Optional2
     * may be absent and become null. The remaining text fields pass the lookup result through
     * unchanged, whether or not it is null.
     */
    public object NormalizedFieldNames {

        /** Birth Date field name. */
        public const val BIRTH_DATE: String = "${DOCUMENT_NORMALIZED_TYPE}.BirthDate"

        /** Check Digit field name. */
        public const val CHECK_DIGIT: String = "${DOCUMENT_NORMALIZED_TYPE}.CheckDigit"

        /** Document Number field name. */
        public const val DOCUMENT_NUMBER: String = "${DOCUMENT_NORMALIZED_TYPE}.DocumentNumber"

        /** Expiry Date field name. */
        public const val EXPIRY_DATE: String = "${DOCUMENT_NORMALIZED_TYPE}.ExpiryDate"

        /** Gender field name. */
        public const val GENDER: String = "${DOCUMENT_NORMALIZED_TYPE}.Gender"

        /** Given Names field name. */
        public const val GIVEN_NAMES: String = "${DOCUMENT_NORMALIZED_TYPE}.GivenNames"

        /** Issuing Authority field name. */
        public const val ISSUING_AUTHORITY: String = "${DOCUMENT_NORMALIZED_TYPE}.IssuingAuthority"

        /** Nationality field name. */
        public const val NATIONALITY: String = "${DOCUMENT_NORMALIZED_TYPE}.Nationality"

        /** Optional field 1 name. */
        public const val OPTIONAL_1: String = "${DOCUMENT_NORMALIZED_TYPE}.Optional1"

        /** Optional field 2 name. */
        public const val OPTIONAL_2: String = "${DOCUMENT_NORMALIZED_TYPE}.Optional2"

        /** Surname field name. */
        public const val SURNAME: String = "${DOCUMENT_NORMALIZED_TYPE}.Surname"

        /** Travel Document Type field name. */
        public const val TRAVEL_DOC_TYPE: String = "${DOCUMENT_NORMALIZED_TYPE}.TravelDocType"

        /** Travel Document Type Variant field name. */
        public const val TRAVEL_DOC_TYPE_VARIANT: String = "${DOCUMENT_NORMALIZED_TYPE}.TravelDocTypeVariant"
    }

    /** The well-known identifiers of the included fields in the MRZ document. */
    public object FieldNames {

        /** Birth Date field name. */
        public const val BIRTH_DATE: String = "BirthDate"

        /** Check Digit field name. */
        public const val CHECK_DIGIT: String = "CheckDigit"

        /** Document Number field name. */
        public const val DOCUMENT_NUMBER: String = "DocumentNumber"

        /** Expiry Date field name. */
        public const val EXPIRY_DATE: String = "ExpiryDate"

        /** Gender field name. */
        public const val GENDER: String = "Gender"

        /** Given Names field name. */
        public const val GIVEN_NAMES: String = "GivenNames"

        /** Issuing Authority field name. */
        public const val ISSUING_AUTHORITY: String = "IssuingAuthority"

        /** Nationality field name. */
        public const val NATIONALITY: String = "Nationality"

        /** Optional field 1 name. */
        public const val OPTIONAL_1: String = "Optional1"

        /** Optional field 2 name. */
        public const val OPTIONAL_2: String = "Optional2"

        /** Surname field name. */
        public const val SURNAME: String = "Surname"

        /** Travel Document Type field name. */
        public const val TRAVEL_DOC_TYPE: String = "TravelDocType"

        /** Travel Document Type Variant field name. */
        public const val TRAVEL_DOC_TYPE_VARIANT: String = "TravelDocTypeVariant"
    }
}
