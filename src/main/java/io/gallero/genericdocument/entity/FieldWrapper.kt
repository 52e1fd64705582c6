package io.gallero.genericdocument.entity

import android.graphics.Bitmap

/**
 * Provides strongly typed access to the underlying generic document field.
 */
open class FieldWrapper(field: Field) {
    /**
     * The type of the field.
     */
    val type: Field.Type = field.type

    /**
     * Image associated with this field.
     */
    val image: Bitmap? = field.image
}
