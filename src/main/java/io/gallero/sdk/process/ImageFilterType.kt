/*
 * Lists the image filters, each with a numeric code from FilterCodes and a lowercase name. The
 * companion maps codes back to types through a sparse table. The codes have gaps: 5 through 10 and
 * 12 are unused.
 */
package io.gallero.sdk.process

import android.util.SparseArray

enum class ImageFilterType(
        val code: Int,
        val filterName: String
) {

    NONE(FilterCodes.NONE, "none"),
    COLOR_ENHANCED(FilterCodes.COLOR_ENHANCED, "color_enhanced"),
    GRAYSCALE(FilterCodes.GRAYSCALE, "grayscale"),
    PURE_GRAYSCALE(FilterCodes.PURE_GRAYSCALE, "pure_grayscale"),
    BINARIZED(FilterCodes.BINARIZED, "binarized"),
    COLOR_DOCUMENT(FilterCodes.COLOR_DOCUMENT, "color_document"),
    PURE_BINARIZED(FilterCodes.PURE_BINARIZED, "pure_binarized"),
    BACKGROUND_CLEAN(FilterCodes.BACKGROUND_CLEAN, "background_clean"),
    BLACK_AND_WHITE(FilterCodes.BLACK_AND_WHITE, "black_and_white"),
    OTSU_BINARIZATION(FilterCodes.OTSU_BINARIZATION, "otsu_binarization"),
    DEEP_BINARIZATION(FilterCodes.DEEP_BINARIZATION, "deep_binarization"),
    EDGE_HIGHLIGHT(FilterCodes.EDGE_HIGHLIGHT, "edge_highlight"),
    LOW_LIGHT_BINARIZATION(FilterCodes.LOW_LIGHT_BINARIZATION, "low_light_binarization"),
    LOW_LIGHT_BINARIZATION_2(FilterCodes.LOW_LIGHT_BINARIZATION_2, "low_light_binarization_2"),
    SENSITIVE_BINARIZATION(FilterCodes.SENSITIVE_BINARIZATION, "sensitive_binarization");

    companion object {

        private val typesByCode: SparseArray<ImageFilterType>

        /**
         * Registers all 15 constants (indices 0..14) by code. The keys are sparse, for example
         * PURE_GRAYSCALE sits under 21 even though it is declared fourth.
         */
        init {
            typesByCode = SparseArray()
            for (i in 0..14) {
                val type = ImageFilterType.values()[i]
                typesByCode.put(type.code, type)
            }
        }

        @JvmStatic
        fun getByCode(code: Int): ImageFilterType {
            return checkNotNull(typesByCode[code]) { "No Optimization type for code: $code" }
        }

        @JvmStatic
        fun getBinarizationFilters(): List<ImageFilterType> {
            return listOf(
                    BINARIZED, DEEP_BINARIZATION, PURE_BINARIZED,
                    LOW_LIGHT_BINARIZATION, LOW_LIGHT_BINARIZATION_2, OTSU_BINARIZATION)
        }
    }

    /**
     * The numeric values are kept here, apart from the enum, so the constructor arguments can
     * refer to them as compile-time constants.
     */
    object FilterCodes {
        const val NONE = 0
        const val COLOR_ENHANCED = 1
        const val GRAYSCALE = 2
        const val BINARIZED = 3
        const val COLOR_DOCUMENT = 4
        const val PURE_BINARIZED = 11
        const val BACKGROUND_CLEAN = 13
        const val BLACK_AND_WHITE = 14
        const val OTSU_BINARIZATION = 15
        const val DEEP_BINARIZATION = 16
        const val EDGE_HIGHLIGHT = 17
        const val LOW_LIGHT_BINARIZATION = 18
        const val LOW_LIGHT_BINARIZATION_2 = 19
        const val SENSITIVE_BINARIZATION = 20
        const val PURE_GRAYSCALE = 21
    }
}
