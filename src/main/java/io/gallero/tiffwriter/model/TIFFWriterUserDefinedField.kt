/*
 * Describes one extra tag to write, and nothing here ties fieldType to which of the three nullable
 * values is set.
 */
package io.gallero.tiffwriter.model

data class TIFFWriterUserDefinedField(
        @JvmField val fieldName: String,
        @JvmField val fieldTag: Int,
        @JvmField val fieldType: TIFFWriterUserDefinedFieldType,
        @JvmField val intValue: Int?,
        @JvmField val doubleValue: Double?,
        @JvmField val stringValue: String?
)
