/*
 * Provides fixed lookup tables that turn string keys for recognized documents and their fields
 * into human-readable labels, and, for fields, a display rule. Field keys are built as a document
 * type name, a dot, then a field name, such as "MRZ.BirthDate", which is the same text as
 * MRZ.NormalizedFieldNames.BIRTH_DATE. Document keys are bare type names, such as "MRZ", which
 * equals MRZ.DOCUMENT_TYPE, or deeper dotted paths for nested parts of a driver license back side.
 * Both tables are built once, when the object is first accessed, and are exposed only as read-only
 * maps.
 */
package io.gallero.genericdocument.entity

/**
 * Holds state only in its two map properties, which are never reassigned, so callers can read them
 * from any thread after first access. Lookups are exact, case-sensitive string matches, so a key
 * that differs by one character, for example "Category" against "Categories", finds nothing and
 * get returns null. Callers must therefore handle a missing entry themselves, because no default
 * label or DisplayState is supplied anywhere in this object.
 */
public object ModelConstants {
    /**
     * Maps each field key to a FieldProperties holding a display label and a DisplayState. Three
     * states appear here: AlwaysVisible, VisibleIfNotEmpty and Hidden. Only
     * DeIdCardFront.MaidenName uses VisibleIfNotEmpty, and every MRZ entry is Hidden, so MRZ
     * values are available in the data but carry the Hidden state for display. Most keys have two
     * segments, but the DeDriverLicenseBack.Category entries have three, so the part after the
     * first dot is not always a single field name. Labels repeat across document types; for
     * example "Birth date" appears under DeIdCardFront, MRZ, DePassport and DeDriverLicenseFront.
     * Because mapOf keeps the last value for a repeated key, adding a key that already exists
     * silently replaces the earlier entry.
     */
    public val fieldProps: Map<String, FieldProperties> = mapOf(
        "DeIdCardFront.BirthDate" to FieldProperties(
            "Birth date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.Birthplace" to FieldProperties(
            "Birthplace",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.ExpiryDate" to FieldProperties(
            "Expiry date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.GivenNames" to FieldProperties(
            "Given names",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.ID" to FieldProperties(
            "Document ID",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.MaidenName" to FieldProperties(
            "Maiden name",
            FieldProperties.DisplayState.VisibleIfNotEmpty
        ),
        "DeIdCardFront.Nationality" to FieldProperties(
            "Nationality",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.PIN" to FieldProperties(
            "PIN",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.Photo" to FieldProperties(
            "Photo image",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.Signature" to FieldProperties(
            "Signature image",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardFront.Surname" to FieldProperties(
            "Surname",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "MRZ.BirthDate" to FieldProperties(
            "Birth date",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.CheckDigit" to FieldProperties(
            "Check digit",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.DocumentNumber" to FieldProperties(
            "Document number",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.ExpiryDate" to FieldProperties(
            "Expiry date",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.Gender" to FieldProperties(
            "Gender",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.GivenNames" to FieldProperties(
            "Given names",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.IssuingAuthority" to FieldProperties(
            "Issuing authority",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.Nationality" to FieldProperties(
            "Nationality",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.Optional1" to FieldProperties(
            "Optional field 1",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.Optional2" to FieldProperties(
            "Optional field 2",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.Surname" to FieldProperties(
            "Surname",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.TravelDocType" to FieldProperties(
            "Travel document type",
            FieldProperties.DisplayState.Hidden
        ),
        "MRZ.TravelDocTypeVariant" to FieldProperties(
            "Travel document type variant",
            FieldProperties.DisplayState.Hidden
        ),
        "DeIdCardBack.Address" to FieldProperties(
            "Address",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardBack.EyeColor" to FieldProperties(
            "Eye color",
            FieldProperties.DisplayState.Hidden
        ),
        "DeIdCardBack.Height" to FieldProperties(
            "Height",
            FieldProperties.DisplayState.Hidden
        ),
        "DeIdCardBack.IssueDate" to FieldProperties(
            "Issue date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardBack.IssuingAuthority" to FieldProperties(
            "Issuing authority",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeIdCardBack.Pseudonym" to FieldProperties(
            "Pseudonym",
            FieldProperties.DisplayState.Hidden
        ),
        "DeIdCardBack.RawMRZ" to FieldProperties(
            "Raw MRZ text value",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.BirthDate" to FieldProperties(
            "Birth date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.Birthplace" to FieldProperties(
            "Birthplace",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.CountryCode" to FieldProperties(
            "Country code",
            FieldProperties.DisplayState.Hidden
        ),
        "DePassport.ExpiryDate" to FieldProperties(
            "Expiry date",
            FieldProperties.DisplayState.Hidden
        ),
        "DePassport.Gender" to FieldProperties(
            "Gender",
            FieldProperties.DisplayState.Hidden
        ),
        "DePassport.GivenNames" to FieldProperties(
            "Given names",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.ID" to FieldProperties(
            "Document ID",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.IssueDate" to FieldProperties(
            "Issue date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.IssuingAuthority" to FieldProperties(
            "Issuing authority",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.MaidenName" to FieldProperties(
            "Maiden name",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.Nationality" to FieldProperties(
            "Nationality",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.PassportType" to FieldProperties(
            "Passport type",
            FieldProperties.DisplayState.Hidden
        ),
        "DePassport.Photo" to FieldProperties(
            "Photo image",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.RawMRZ" to FieldProperties(
            "Raw MRZ text value",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DePassport.Signature" to FieldProperties(
            "Signature image",
            FieldProperties.DisplayState.Hidden
        ),
        "DePassport.Surname" to FieldProperties(
            "Surname",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.BirthDate" to FieldProperties(
            "Birth date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.Birthplace" to FieldProperties(
            "Birthplace",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.ExpiryDate" to FieldProperties(
            "Expiry date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.GivenNames" to FieldProperties(
            "Given names",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.ID" to FieldProperties(
            "Document ID",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.IssueDate" to FieldProperties(
            "Issue date",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.IssuingAuthority" to FieldProperties(
            "Issuing authority",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.LicenseCategories" to FieldProperties(
            "Driver's license categories",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.Photo" to FieldProperties(
            "Photo image",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.Signature" to FieldProperties(
            "Signature image",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseFront.Surname" to FieldProperties(
            "Surname",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseBack.Restrictions" to FieldProperties(
            "Driver's license restrictions",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseBack.Category.Restrictions" to FieldProperties(
            "Restrictions",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseBack.Category.ValidFrom" to FieldProperties(
            "Valid from",
            FieldProperties.DisplayState.AlwaysVisible
        ),
        "DeDriverLicenseBack.Category.ValidUntil" to FieldProperties(
            "Valid until",
            FieldProperties.DisplayState.AlwaysVisible
        )
    )
    /**
     * Maps document and sub-document keys to a DocumentProperties that holds only a display label.
     * The six top-level keys (DeIdCardFront, MRZ, DeIdCardBack, DePassport, DeDriverLicenseFront,
     * DeDriverLicenseBack) name whole documents and match the prefixes used in fieldProps. The
     * remaining keys nest under DeDriverLicenseBack.Categories, and each one's label is just its
     * own last segment; for example "DeDriverLicenseBack.Categories.C1E" maps to "C1E". A new
     * category therefore needs its own entry here to get a label, since no label is derived from
     * the key at lookup time.
     */
    public val docProps: Map<String, DocumentProperties> = mapOf(
        "DeIdCardFront" to DocumentProperties(
            "German ID Card, Front Side"
        ),
        "MRZ" to DocumentProperties(
            "MRZ Fields"
        ),
        "DeIdCardBack" to DocumentProperties(
            "German ID Card, Back Side"
        ),
        "DePassport" to DocumentProperties(
            "German Travel Passport"
        ),
        "DeDriverLicenseFront" to DocumentProperties(
            "German Driver License, Front Side"
        ),
        "DeDriverLicenseBack" to DocumentProperties(
            "German Driver License, Back Side"
        ),
        "DeDriverLicenseBack.Categories" to DocumentProperties(
            "Categories"
        ),
        "DeDriverLicenseBack.Categories.A" to DocumentProperties(
            "A"
        ),
        "DeDriverLicenseBack.Categories.A1" to DocumentProperties(
            "A1"
        ),
        "DeDriverLicenseBack.Categories.A2" to DocumentProperties(
            "A2"
        ),
        "DeDriverLicenseBack.Categories.B" to DocumentProperties(
            "B"
        ),
        "DeDriverLicenseBack.Categories.B1" to DocumentProperties(
            "B1"
        ),
        "DeDriverLicenseBack.Categories.BE" to DocumentProperties(
            "BE"
        ),
        "DeDriverLicenseBack.Categories.C" to DocumentProperties(
            "C"
        ),
        "DeDriverLicenseBack.Categories.C1" to DocumentProperties(
            "C1"
        ),
        "DeDriverLicenseBack.Categories.C1E" to DocumentProperties(
            "C1E"
        ),
        "DeDriverLicenseBack.Categories.CE" to DocumentProperties(
            "CE"
        ),
        "DeDriverLicenseBack.Categories.D" to DocumentProperties(
            "D"
        ),
        "DeDriverLicenseBack.Categories.D1" to DocumentProperties(
            "D1"
        ),
        "DeDriverLicenseBack.Categories.D1E" to DocumentProperties(
            "D1E"
        ),
        "DeDriverLicenseBack.Categories.DE" to DocumentProperties(
            "DE"
        ),
        "DeDriverLicenseBack.Categories.L" to DocumentProperties(
            "L"
        ),
        "DeDriverLicenseBack.Categories.M" to DocumentProperties(
            "M"
        ),
        "DeDriverLicenseBack.Categories.T" to DocumentProperties(
            "T"
        )
    )
}
