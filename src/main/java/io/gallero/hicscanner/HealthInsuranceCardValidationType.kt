package io.gallero.hicscanner

/**
 * The code value is the number passed to the recognizer, not the ordinal, so constants may be
 * reordered but their codes must stay fixed.
 */
enum class HealthInsuranceCardValidationType(val code: Int) {
    /**
     * Skip validation step
     */
    ValidationNone(0),
    /**
     * Check for supported and unsupported health insurance cards
     */
    ValidationAutoAny(1),
    /**
     * Check only for supported health insurance cards
     */
    ValidationAutoSupported(2),
    /**
     * Check German health insurance card
     */
    ValidationGerman(3),
    /**
     * Check Austrian health insurance card
     */
    ValidationAustrian(4)
}
