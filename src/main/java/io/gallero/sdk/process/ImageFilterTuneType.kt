/*
 * Lists the image tuning parameters, each with an integer code and a value range. A code looks up
 * its type through a sparse table built once in the companion. Codes run from 0 to 17 in
 * declaration order, so each code equals the constant's ordinal. Every type has a maximum of 1.0.
 * Most types range from -1.0 to 1.0. The ZERO_BASED variants range from 0.0 to 1.0.
 */
package io.gallero.sdk.process

import android.util.SparseArray

enum class ImageFilterTuneType(val code: Int) {

        BRIGHTNESS(0),
        CONTRAST(1),
        SATURATION_LOWER_BALANCE(2),
        SATURATION_UPPER_BALANCE(3),
        VIBRANCE(4),
        BLACK_POINT(5),
        WHITE_POINT(6),
        SATURATION(7),
        TINT(8),
        TEMPERATURE(9),
        SHADOW(10),
        HIGHLIGHTS(11),
        SPECIAL_CONTRAST(12),
        WHITE_POINT_ZERO_BASED(13),
        BLACK_POINT_ZERO_BASED(14),
        CONTRAST_ZERO_BASED(15),
        COMBINED_WHITE_BLACK_POINT(16),
        COMBINED_SATURATION_ZERO_BASED(17);

        /**
         * Lower bound of the tuning value. It is 0.0 for WHITE_POINT_ZERO_BASED,
         * BLACK_POINT_ZERO_BASED, CONTRAST_ZERO_BASED and COMBINED_SATURATION_ZERO_BASED, and -1.0
         * for every other type, COMBINED_WHITE_BLACK_POINT included. For example, CONTRAST spans
         * -1.0 to 1.0 while CONTRAST_ZERO_BASED spans 0.0 to 1.0.
         */
        val minValue: Float
            get() {
                return when (this) {
                        BRIGHTNESS -> -1.0f
                        CONTRAST -> -1.0f
                        SATURATION_LOWER_BALANCE -> -1.0f
                        SATURATION_UPPER_BALANCE -> -1.0f
                        VIBRANCE -> -1.0f
                        BLACK_POINT -> -1.0f
                        WHITE_POINT -> -1.0f
                        SATURATION -> -1.0f
                        TINT -> -1.0f
                        TEMPERATURE -> -1.0f
                        SHADOW -> -1.0f
                        HIGHLIGHTS -> -1.0f
                        SPECIAL_CONTRAST -> -1.0f
                        WHITE_POINT_ZERO_BASED -> 0.0f
                        BLACK_POINT_ZERO_BASED -> 0.0f
                        CONTRAST_ZERO_BASED -> 0.0f
                        COMBINED_WHITE_BLACK_POINT -> -1.0f
                        COMBINED_SATURATION_ZERO_BASED -> 0.0f
                }
        }

        /**
         * Upper bound of the tuning value. Every listed type returns 1.0.
         */
        val maxValue: Float
            get() {
                when (this) {
                        BRIGHTNESS -> return 1.0f
                        CONTRAST -> return 1.0f
                        SATURATION_LOWER_BALANCE -> return 1.0f
                        SATURATION_UPPER_BALANCE -> return 1.0f
                        VIBRANCE -> return 1.0f
                        BLACK_POINT -> return 1.0f
                        WHITE_POINT -> return 1.0f
                        SATURATION -> return 1.0f
                        TINT -> return 1.0f
                        TEMPERATURE -> return 1.0f
                        SHADOW -> return 1.0f
                        HIGHLIGHTS -> return 1.0f
                        SPECIAL_CONTRAST -> return 1.0f
                        WHITE_POINT_ZERO_BASED -> return 1.0f
                        BLACK_POINT_ZERO_BASED -> return 1.0f
                        CONTRAST_ZERO_BASED -> return 1.0f
                        COMBINED_WHITE_BLACK_POINT -> return 1.0f
                        COMBINED_SATURATION_ZERO_BASED -> return 1.0f
                        else -> {
                                return 1.0f
                        }
                }
        }

        /**
         * Each branch returns the constant's own name, for example "TINT" for TINT. A new constant
         * must get its own branch here.
         */
        val filterName: String
            get() {
                when (this) {
                        BRIGHTNESS -> return "BRIGHTNESS"
                        CONTRAST -> return "CONTRAST"
                        SATURATION_LOWER_BALANCE -> return "SATURATION_LOWER_BALANCE"
                        SATURATION_UPPER_BALANCE -> return "SATURATION_UPPER_BALANCE"
                        VIBRANCE -> return "VIBRANCE"
                        BLACK_POINT -> return "BLACK_POINT"
                        WHITE_POINT -> return "WHITE_POINT"
                        SATURATION -> return "SATURATION"
                        TINT -> return "TINT"
                        TEMPERATURE -> return "TEMPERATURE"
                        SHADOW -> return "SHADOW"
                        HIGHLIGHTS -> return "HIGHLIGHTS"
                        SPECIAL_CONTRAST -> return "SPECIAL_CONTRAST"
                        WHITE_POINT_ZERO_BASED -> return "WHITE_POINT_ZERO_BASED"
                        BLACK_POINT_ZERO_BASED -> return "BLACK_POINT_ZERO_BASED"
                        CONTRAST_ZERO_BASED -> return "CONTRAST_ZERO_BASED"
                        COMBINED_WHITE_BLACK_POINT -> return "COMBINED_WHITE_BLACK_POINT"
                        COMBINED_SATURATION_ZERO_BASED -> return "COMBINED_SATURATION_ZERO_BASED"
                        else -> {
                                return ""
                        }
                }
        }

        companion object {

                /**
                 * SparseArray keyed by code; it is filled once when the companion is initialised,
                 * after all constants exist.
                 */
                private val typesByCode: SparseArray<ImageFilterTuneType>

                init {
                        typesByCode = SparseArray()
                        // The range 0..17 spans all 18 constants. Adding a constant means widening
                        // this range, or its code will never be registered.
                        for (i in 0..17) {
                                val type = values()[i]
                                typesByCode.put(type.code, type)
                        }
                }

                /**
                 * Returns the type registered for code, for example 9 gives TEMPERATURE. An
                 * unregistered code such as 18 makes checkNotNull throw IllegalStateException.
                 */
                fun getByCode(code: Int): ImageFilterTuneType {
                        return checkNotNull(typesByCode[code]) { "No Optimization type for code: $code" }
                }
        }
}
