/*
 * Kinds of value a user-defined field holds, keyed by id. getByCode scans the values in order and
 * falls back to NumericInteger for unknown ids, so 7 yields NumericInteger.
 */
package io.gallero.tiffwriter.model

enum class TIFFWriterUserDefinedFieldType(@JvmField val id: Int) {
    NumericInteger(0),
    NumericDouble(1),
    String(2);

    companion object {
        @JvmStatic
        fun getByCode(code : Int) : TIFFWriterUserDefinedFieldType {
            for (value in values()) {
                if (value.id == code) {
                    return value
                }
            }
            return NumericInteger
        }
    }
}
