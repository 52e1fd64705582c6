/*
 * Adds isValid; a null validationStatus throws NullPointerException during construction.
 */
package io.gallero.genericdocument.entity

class ValidatedTextFieldWrapper(
    field: Field,
) : TextFieldWrapper(field) {
    val isValid: Boolean = field.validationStatus!! == ValidationStatus.Valid
}
