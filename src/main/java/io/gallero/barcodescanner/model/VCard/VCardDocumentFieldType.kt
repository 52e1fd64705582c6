package io.gallero.barcodescanner.model.VCard

/**
 * Kind of a [VCardDocumentField]; the native parser names it, and it is parceled by name.
 * [Custom] is the kind of a field built without one.
 */
enum class VCardDocumentFieldType {
    /**
     * The only constant, so the only name this enum resolves.
     */
    Custom
}
