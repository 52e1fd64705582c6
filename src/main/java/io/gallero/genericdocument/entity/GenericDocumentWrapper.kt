package io.gallero.genericdocument.entity

/** A generic class to handle specific identity documents. */
public open class GenericDocumentWrapper(
    public val document: GenericDocument
) {

    /** Returns the type name of the document that this wrapper object can handle or `null` if any document type is accepted. */
    public open val requiredDocumentType: String?
        get() = null

    /**
     * This runs inside the base constructor, before any subclass property initializer. An override
     * is seen here only if it is a getter with no backing field, like the one in MRZ. An override
     * backed by a field would still read null, so the check would be skipped.
     */
    init {
        requiredDocumentType?.let { requiredDocType ->
            if (document.type.name != requiredDocType) {
                // Error is not a subclass of Exception, so callers that catch only Exception will
                // not intercept a wrong document type.
                throw Error("Document wrapper expects $requiredDocType document type but was given ${document.type}")
            }
        }
    }
}
