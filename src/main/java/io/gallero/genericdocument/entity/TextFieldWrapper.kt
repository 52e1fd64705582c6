/*
 * Exposes field.value as OcrResult; a null value throws during construction.
 */
package io.gallero.genericdocument.entity

open class TextFieldWrapper(
    field: Field,
) : FieldWrapper(field) {
    val value: OcrResult = field.value!!
}
