package io.gallero.barcodescanner.model.aamva

/**
 * Kind of an [AAMVADocumentSubfileField]; the native parser names it, and it is parceled by name.
 * [Unknown] is the kind of a field built without one.
 */
enum class AAMVARecordFieldType {
    /**
     * The only constant, so the only name that maps back to a kind.
     */
    Unknown
}
