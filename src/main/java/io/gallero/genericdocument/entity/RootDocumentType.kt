package io.gallero.genericdocument.entity

import io.gallero.genericdocument.entity.GenericDocument.Type

/**
 * Each constant wraps a Type whose name, formattedName and isoTypeName all equal the constant's
 * own name.
 */
enum class RootDocumentType(val type: Type) {
    DeIdCardFront(
        type = Type(
            name = "DeIdCardFront",
            formattedName = "DeIdCardFront",
            isoTypeName = "DeIdCardFront",
        ),
    ),
    DeIdCardBack(
        type = Type(
            name = "DeIdCardBack",
            formattedName = "DeIdCardBack",
            isoTypeName = "DeIdCardBack",
        ),
    ),
    DePassport(
        type = Type(
            name = "DePassport",
            formattedName = "DePassport",
            isoTypeName = "DePassport",
        ),
    ),
    DeDriverLicenseFront(
        type = Type(
            name = "DeDriverLicenseFront",
            formattedName = "DeDriverLicenseFront",
            isoTypeName = "DeDriverLicenseFront",
        ),
    ),
    DeDriverLicenseBack(
        type = Type(
            name = "DeDriverLicenseBack",
            formattedName = "DeDriverLicenseBack",
            isoTypeName = "DeDriverLicenseBack",
        ),
    ),
    ;

    companion object {
        /**
         * Listed by hand, so a new constant must also be added here; the order matches declaration
         * order, the same as entries.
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
