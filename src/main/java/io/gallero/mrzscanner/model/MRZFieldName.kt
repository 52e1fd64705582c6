package io.gallero.mrzscanner.model

/**
 * Name of a field read from a machine readable zone; [MRZField] maps the native codes 1 to 18 to
 * these names and any other code to [Unknown].
 */
enum class MRZFieldName {
    /**
     * Nineteen names: Unknown plus one for each code 1 to 18, so codes the mapping does not know
     * still resolve.
     */
    Unknown,
    DocumentCode,
    IssuingStateOrOrganization,
    DepartmentOfIssuance,
    FirstName,
    LastName,
    Nationality,
    DateOfBirth,
    Gender,
    DateOfExpiry,
    PersonalNumber,
    TravelDocType,
    Optional1,
    Optional2,
    DiscreetIssuingStateOrOrganization,
    KindOfDocument,
    PINCode,
    LanguageCode,
    VersionNumber
}
