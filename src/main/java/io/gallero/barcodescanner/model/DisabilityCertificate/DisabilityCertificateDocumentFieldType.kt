package io.gallero.barcodescanner.model.DisabilityCertificate

/**
 * Kind of a DisabilityCertificateDocumentField; the native parser names it, and it is parceled by name. The code names
 * no constant of its own.
 */
enum class DisabilityCertificateDocumentFieldType
