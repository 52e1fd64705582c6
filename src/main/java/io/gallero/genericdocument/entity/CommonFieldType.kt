package io.gallero.genericdocument.entity

/**
 * Field kinds shared by several document types; [GenericDocument.fieldByTypeName] falls back to a
 * field whose common type has the looked-up name.
 */
enum class CommonFieldType {
    /**
     * Lookups match these names as strings, so renaming a constant changes which fields are found.
     */
    BirthDate,
    Birthplace,
    ExpiryDate,
    GivenNames,
    ID,
    IssueDate,
    IssuingAuthority,
    MaidenName,
    Nationality,
    Photo,
    RawMRZ,
    Signature,
    Surname
}
