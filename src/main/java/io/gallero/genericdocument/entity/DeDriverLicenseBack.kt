/*
 * A typed view over a DeDriverLicenseBack generic document. It exposes the restrictions as a text
 * field and the categories as a child document, and both lookups run once when the view is built.
 */
package io.gallero.genericdocument.entity

@Suppress("MemberVisibilityCanBePrivate")
class DeDriverLicenseBack(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    object FieldNames {
        const val RESTRICTIONS = "Restrictions"
    }

    object NormalizedFieldNames {
        /**
         * This resolves to "DeDriverLicenseBack.Restrictions".
         */
        const val RESTRICTIONS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RESTRICTIONS}"
    }

    /**
     * Null when the document has no field with this type name.
     */
    val restrictions = document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let { TextFieldWrapper(it) }

    /**
     * The licence categories are a child document, with one child per class letter.
     */
    val categories: GenericDocument? = document.childByDocumentType("Categories")

    companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack"
    }
}
