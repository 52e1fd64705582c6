/*
 * Names the kind of value a user defined TIFF field carries; toNative maps each id to the native
 * type through TIFFWriterUserDefinedFieldType.getByCode.
 */
package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterUserDefinedFieldType

enum class TIFFImageWriterUserDefinedFieldType(val id: Int) {
    /**
     * Int value type.
     */
    NumericInteger(0),

    /**
     * Double value type.
     */
    NumericDouble(1),

    /**
     * String value type.
     */
    String(2)
}

internal fun TIFFImageWriterUserDefinedFieldType.toNative(): TIFFWriterUserDefinedFieldType =
        TIFFWriterUserDefinedFieldType.getByCode(this.id)
