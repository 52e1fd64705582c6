package io.gallero.mcscanner.model

/**
 * Code 0 is the patient info box and code 1 is a checkbox; any other code is also treated as a
 * checkbox.
 */
enum class McInfoBoxType {
    /** Checkbox is within a classical white rectangle - e.g. patient info box  */
    McRectPatientInfoBox,

    /** Classical checkbox  */
    McRectCheckbox
}
