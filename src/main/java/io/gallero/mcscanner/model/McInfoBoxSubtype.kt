/*
 * Lists which item a detected box stands for. MedicalCertificateInfoBox maps the integer codes 0
 * to 13 onto these entries in this order.
 */
package io.gallero.mcscanner.model

enum class McInfoBoxSubtype {
    McBoxUnknown,
    McBoxPatientInfo,
    McBoxWorkAccident,
    McBoxAssignedToAccidentInsuranceDoctor,
    McBoxInitialCertificate,
    McBoxRenewedCertificate,
    McBoxInsuredPayCase,
    McBoxFinalCertificate,
    McBoxRequiresCare,
    McBoxRequiresCareNo,
    McBoxAccident,
    McBoxAccidentNo,
    McBoxIntention,
    McBoxOtherAccident
}
