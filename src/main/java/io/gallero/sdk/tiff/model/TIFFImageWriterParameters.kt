package io.gallero.sdk.tiff.model

import io.gallero.sdk.exceptions.tiff.UnsupportedFilterException
import io.gallero.sdk.process.ImageFilterType
import io.gallero.tiffwriter.model.TIFFWriterParameters

/**
 * Settings for the native TIFF writer; the filter is checked when the object is created.
 */
class TIFFImageWriterParameters(
        binarizationFilter: ImageFilterType? = null,

        /**
         * The DPI (dots per inch) for the TIFF file.
         */
        val dpi: Int,

        /**
         * The compression scheme used on the image data.
         */
        val compression: TIFFImageWriterCompressionOptions,

        /**
         * The custom user defined field options for each page.
         */
        val userDefinedFields: MutableList<TIFFImageWriterUserDefinedField>
) {
    companion object {

        /**
         * Creates a new instance of TIFFImageWriterParameters with "filter": No filter, "dpi": 72, "compression": LZW, "userDefinedFields": empty
         */
        @JvmStatic
        fun defaultParameters() = TIFFImageWriterParameters(
                ImageFilterType.NONE, // no necessary binarization by default
                72,
                TIFFImageWriterCompressionOptions.COMPRESSION_LZW,
                mutableListOf()
        )

        /**
         * Creates a new instance of TIFFImageWriterParameters with "filter": Pure binarization, "dpi": 72, "compression": CCITT T6, "userDefinedFields": empty
         */
        @JvmStatic
        fun defaultParametersForBinaryImages() = TIFFImageWriterParameters(
                ImageFilterType.PURE_BINARIZED,
                72,
                TIFFImageWriterCompressionOptions.COMPRESSION_CCITTFAX4,
                mutableListOf()
        )
    }

    /**
     * A null filter is stored as NONE, so filter is never null.
     */
    val filter: ImageFilterType = binarizationFilter ?: ImageFilterType.NONE

    init {
        // Only NONE or a binarization filter is allowed; for example a colour filter throws
        // UnsupportedFilterException.
        if (binarizationFilter != null) {
            if (!(binarizationFilter == ImageFilterType.NONE || ImageFilterType.getBinarizationFilters().contains(binarizationFilter))) {
                throw UnsupportedFilterException("You can use only filter types from ImageFilterType.getBinarizationFilters() or ImageFilterType.NONE")
            }
        }
    }
}

/**
 * Makes a fresh list of converted fields, so later changes to userDefinedFields do not affect an
 * already converted copy.
 */
internal fun TIFFImageWriterParameters.toNative(): TIFFWriterParameters =
        TIFFWriterParameters(
                this.filter.code,
                this.dpi,
                this.compression.toNative(),
                this.userDefinedFields.map {
                    field -> field.toNative()
                }.toCollection(ArrayList())
        )
