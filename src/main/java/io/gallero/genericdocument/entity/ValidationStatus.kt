/*
 * Two-state outcome; ValidatedTextFieldWrapper treats only Valid as valid.
 */
package io.gallero.genericdocument.entity

enum class ValidationStatus {
    Invalid,
    Valid,
}
