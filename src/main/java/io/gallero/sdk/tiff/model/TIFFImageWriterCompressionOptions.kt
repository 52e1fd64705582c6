package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterCompressionOptions

/**
 * The ids are the TIFF compression tag codes, which the native writer looks up by code.
 */
enum class TIFFImageWriterCompressionOptions(val id: Int) {

    /**
     * No compression.
     */
    COMPRESSION_NONE(1),

    /**
     * 1D Huffman coding.
     */
    COMPRESSION_CCITTRLE(2),

    /**
     * 1D Huffman coding without padding.
     */
    COMPRESSION_CCITTFAX3(3),

    /**
     * Alias for COMPRESSION_CCITTFAX3.
     */
    COMPRESSION_CCITT_T4(3),

    /**
     * 2D Huffman coding.
     */
    COMPRESSION_CCITTFAX4(4),

    /**
     * Alias for COMPRESSION_CCITTFAX4.
     */
    COMPRESSION_CCITT_T6(4),

    /**
     * Lempel-Ziv + Welch.
     */
    COMPRESSION_LZW(5),

    /**
     * 1D Huffman coding, word-aligned.
     */
    COMPRESSION_CCITTRLEW(32771),

    /**
     * Macintosh RLE.
     */
    COMPRESSION_PACKBITS(32773),

    /**
     * ZLIB compression.
     */
    COMPRESSION_DEFLATE(32946),

    /**
     * Adobe deflate (ZLIB compression).
     */
    COMPRESSION_ADOBE_DEFLATE(8)
}

internal fun TIFFImageWriterCompressionOptions.toNative(): TIFFWriterCompressionOptions =
        TIFFWriterCompressionOptions.getByCode(this.id)
