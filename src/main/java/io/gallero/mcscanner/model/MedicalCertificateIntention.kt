/*
 * Which copy of the certificate was scanned. Integer code 0 maps to CertificateIntentionEmployer,
 * not to the first entry.
 */
package io.gallero.mcscanner.model

enum class MedicalCertificateIntention {
    CertificateIntentionUnknown,

    /**
     * Duplicate (Arbeitgeber)
     */
    CertificateIntentionEmployer,

    /**
     * Triplicate (Krankenkasse)
     */
    CertificateIntentionInsuranceCompany,

    /**
     * Quadruplicate (Versicherter)
     */
    CertificateIntentionInsuredPerson
}
