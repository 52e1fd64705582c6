/*
 * Describes one custom TIFF tag value of integer, double or string kind, which toNative converts
 * to the native TIFFWriterUserDefinedField. Instances come only from the companion factories,
 * whose value type selects the private constructor. That constructor sets exactly one of intValue,
 * doubleValue and stringValue, leaves the other two null and records the matching fieldType.
 */
package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterUserDefinedField

class TIFFImageWriterUserDefinedField {
    val fieldName: String
    val fieldTag: Int
    val fieldType: TIFFImageWriterUserDefinedFieldType
    val intValue: Int?
    val doubleValue: Double?
    val stringValue: String?

    private constructor(value: Int, name: String, tag: Int) {
        intValue = value
        doubleValue = null
        stringValue = null
        fieldType = TIFFImageWriterUserDefinedFieldType.NumericInteger
        fieldName = name
        fieldTag = tag
    }

    private constructor(value: Double, name: String, tag: Int) {
        intValue = null
        doubleValue = value
        stringValue = null
        fieldType = TIFFImageWriterUserDefinedFieldType.NumericDouble
        fieldName = name
        fieldTag = tag
    }

    private constructor(value: String, name: String, tag: Int) {
        intValue = null
        doubleValue = null
        stringValue = value
        fieldType = TIFFImageWriterUserDefinedFieldType.String
        fieldName = name
        fieldTag = tag
    }

    /**
     * Each factory calls the constructor overload that matches its value type. For example,
     * fieldWithIntValue(300, name, tag) yields fieldType NumericInteger with intValue 300 and the
     * other two values null.
     */
    companion object {

        /**
         * The factory method of TIFFImageWriterUserDefinedField for a custom double value.
         */
        @JvmStatic
        fun fieldWithDoubleValue(value: Double, fieldName: String, fieldTag: Int) =
                TIFFImageWriterUserDefinedField(value, fieldName, fieldTag)

        /**
         * The factory method of TIFFImageWriterUserDefinedField for a custom int value.
         */
        @JvmStatic
        fun fieldWithIntValue(value: Int, fieldName: String, fieldTag: Int) =
                TIFFImageWriterUserDefinedField(value, fieldName, fieldTag)

        /**
         * The factory method of TIFFImageWriterUserDefinedField for a custom string value.
         */
        @JvmStatic
        fun fieldWithStringValue(value: String, fieldName: String, fieldTag: Int) =
                TIFFImageWriterUserDefinedField(value, fieldName, fieldTag)
    }
}

/**
 * Passes all three value slots, nulls included, together with the converted fieldType that tells
 * which one is set.
 */
internal fun TIFFImageWriterUserDefinedField.toNative(): TIFFWriterUserDefinedField =
        TIFFWriterUserDefinedField(
                this.fieldName, this.fieldTag,
                this.fieldType.toNative(),
                this.intValue, this.doubleValue, this.stringValue
        )
