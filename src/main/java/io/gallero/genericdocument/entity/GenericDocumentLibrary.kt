/*
 * Picks a typed wrapper for a GenericDocument by matching its type name; wrap is an extension
 * shorthand for the same lookup.
 */
package io.gallero.genericdocument.entity

object GenericDocumentLibrary {
    /**
     * Creates an instance of [GenericDocumentWrapper] describing the given [GenericDocument].
     */
    fun GenericDocument.wrap(): GenericDocumentWrapper {
        return wrapperFromGenericDocument(this)
    }

    @Suppress("SpellCheckingInspection")
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper {
        // Matching is exact and case-sensitive; any other name throws AssertionError, an Error
        // that catch(e: Exception) does not catch.
        return when (genericDocument.type.name) {
            "DeIdCardFront" -> DeIdCardFront(genericDocument)
            "DePassport" -> DePassport(genericDocument)

            "DeDriverLicenseBack" -> DeDriverLicenseBack(genericDocument)
            "DeIdCardBack" -> DeIdCardBack(genericDocument)

            "DeDriverLicenseFront" -> DeDriverLicenseFront(genericDocument)

            else -> throw AssertionError("Unsupported root document type")
        }
    }
}
