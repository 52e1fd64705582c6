package io.gallero.dcscanner.model

/**
 * Kind of an info box on a Disability Certificate, from its native code in
 * [DisabilityCertificateInfoBox].
 */
enum class DCInfoBoxType {
    /**
     * A box is either the patient info area or a checkbox.
     */
    DCRectPatientInfoBox,
    DCRectCheckbox
}
