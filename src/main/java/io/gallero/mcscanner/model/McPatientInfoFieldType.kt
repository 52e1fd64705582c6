/*
 * Kinds of patient text fields; Undefined covers every integer code outside 0 to 10.
 */
package io.gallero.mcscanner.model

enum class McPatientInfoFieldType {
    InsuranceProvider,
    FirstName,
    LastName,
    AddressString1,
    AddressString2,
    Diagnose,
    HealthInsuranceNumber,
    InsuredPersonNumber,
    Status,
    PlaceOfOperationNumber,
    DoctorNumber,
    Undefined
}
