package io.gallero.dcscanner.model

/**
 * What an info box on a Disability Certificate stands for, from its native code in
 * [DisabilityCertificateInfoBox].
 */
enum class DCInfoBoxSubtype {
    /**
     * DCBoxUnknown sits at ordinal zero; keep it first when adding subtypes.
     */
    DCBoxUnknown,
    DCBoxPatientInfo,
    DCBoxWorkAccident,
    DCBoxAssignedToAccidentInsuranceDoctor,
    DCBoxInitialCertificate,
    DCBoxRenewedCertificate,
    DCBoxInsuredPayCase,
    DCBoxFinalCertificate,
    DCBoxRequiresCare,
    DCBoxAccident
}
