package io.gallero.mcscanner.model

/**
 * McFormType codes 0..5 follow this order; any other code maps to Unknown.
 */
enum class McFormType {
    /**
     * Form type 1a.
     */
    Form_1a,

    /**
     * Form type 1b.
     */
    Form_1b,

    /**
     * Form type 1c.
     */
    Form_1c,

    /**
     * Form type 1d.
     */
    Form_1d,

    /**
     * Form type 21-a.
     */
    Form_21a,

    /**
     * Custom form type 1b.
     */
    Form_1b_Custom,

    /**
     * Unknown form type.
     */
    Unknown
}
