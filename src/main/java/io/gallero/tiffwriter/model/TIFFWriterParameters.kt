/*
 * Bundles the settings passed with every write, and @JvmField exposes each one as a plain field
 * without getters.
 */
package io.gallero.tiffwriter.model

import java.util.ArrayList

data class TIFFWriterParameters(
        @JvmField val binarizeFilter: Int,
        @JvmField val dpi: Int,
        @JvmField val compression: TIFFWriterCompressionOptions,
        @JvmField val userDefinedFields: ArrayList<TIFFWriterUserDefinedField>
)
