/*
 * Enumerates five root document types, the front and back sides of ID cards and driver licenses
 * plus a passport, each carrying a GenericDocument.Type.
 */
package io.gallero.genericdocument.entity

import io.gallero.genericdocument.entity.GenericDocument.Type

/**
 * Each constant wraps a Type whose name, fullName and normalizedName all equal the constant's
 * own name.
 */
enum class RootDocumentType(val type: Type) {
    DeIdCardFront(
        type = Type(
            name = "DeIdCardFront",
            fullName = "DeIdCardFront",
            normalizedName = "DeIdCardFront",
        ),
    ),
    DeIdCardBack(
        type = Type(
            name = "DeIdCardBack",
            fullName = "DeIdCardBack",
            normalizedName = "DeIdCardBack",
        ),
    ),
    DePassport(
        type = Type(
            name = "DePassport",
            fullName = "DePassport",
            normalizedName = "DePassport",
        ),
    ),
    DeDriverLicenseFront(
        type = Type(
            name = "DeDriverLicenseFront",
            fullName = "DeDriverLicenseFront",
            normalizedName = "DeDriverLicenseFront",
        ),
    ),
    DeDriverLicenseBack(
        type = Type(
            name = "DeDriverLicenseBack",
            fullName = "DeDriverLicenseBack",
            normalizedName = "DeDriverLicenseBack",
        ),
    ),
    /**
     * The semicolon closes the constant list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * Lists all five constants in declaration order; a new constant must also be added here by
         * hand, or it will be absent from this list.
         */
        val ALL_TYPES: List<RootDocumentType> = listOf(
            DeIdCardFront,
            DeIdCardBack,
            DePassport,
            DeDriverLicenseFront,
            DeDriverLicenseBack,
        )
    }
}
