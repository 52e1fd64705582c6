package io.gallero.barcodescanner.model.IDCardPDF417

/**
 * Kind of a IDCardPDF417DocumentField; the native parser names it, and it is parceled by name. The code names
 * no constant of its own.
 */
enum class IDCardPDF417DocumentFieldType
