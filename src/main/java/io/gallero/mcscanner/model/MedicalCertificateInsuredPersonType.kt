/*
 * Whether the insured person is an adult or a child, or unknown.
 */
package io.gallero.mcscanner.model

enum class MedicalCertificateInsuredPersonType {
    CertificateInsuredPersonTypeAdult,
    CertificateInsuredPersonTypeChild,
    CertificateInsuredPersonTypeUnknown
}
