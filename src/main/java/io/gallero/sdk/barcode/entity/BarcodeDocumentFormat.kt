package io.gallero.sdk.barcode.entity

enum class BarcodeDocumentFormat {
    /**
     * American Association of Motor Vehicle Administrators.
     */
    AAMVA,

    /**
     * Boarding pass format.
     */
    BOARDING_PASS,

    /**
     * Medical plan for german health insurance.
     */
    DE_MEDICAL_PLAN,

    /**
     * Medical disability certificate.
     */
    MEDICAL_CERTIFICATE,

    /**
     * ID card encoded as PDF417.
     */
    ID_CARD_PDF_417,

    /**
     * Single Euro Payments Area.
     */
    SEPA,

    /**
     * IBAN, amount, currency and further details alongside space for an image in the center.
     */
    SWISS_QR,

    /**
     * GS1 coded barcode documents.
     */
    GS1,

    /**
     * vCard structured barcode documents.
     */
    VCARD;

    /**
     * Fixed identifiers that differ from the enum names, e.g. MEDICAL_CERTIFICATE maps to
     * "DisabilityCertificate", so renaming a constant does not change its id.
     */
    val stringId: String
        get() = when (this) {
            AAMVA -> "AAMVA"
            BOARDING_PASS -> "BoardingPass"
            DE_MEDICAL_PLAN -> "DEMedicalPlan"
            ID_CARD_PDF_417 -> "IDCardPDF417"
            MEDICAL_CERTIFICATE -> "DisabilityCertificate"
            SEPA -> "SEPA"
            SWISS_QR -> "SwissQR"
            VCARD -> "VCard"
            GS1 -> "GS1"
        }
}
