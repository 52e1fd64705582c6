/*
 * Names TIFF compression schemes by numeric id. Ids 3 and 4 each appear twice, and getByCode
 * returns the first declared match, so 3 yields COMPRESSION_CCITTFAX3 and never
 * COMPRESSION_CCITT_T4. Any unknown id falls back to COMPRESSION_NONE.
 */
package io.gallero.tiffwriter.model

enum class TIFFWriterCompressionOptions(@JvmField val id: Int) {
    COMPRESSION_NONE(1),
    COMPRESSION_CCITTRLE(2),
    COMPRESSION_CCITTFAX3(3),
    COMPRESSION_CCITT_T4(3),
    COMPRESSION_CCITTFAX4(4),
    COMPRESSION_CCITT_T6(4),
    COMPRESSION_LZW(5),
    COMPRESSION_CCITTRLEW(0x8003),
    COMPRESSION_PACKBITS(0x8005),
    COMPRESSION_DEFLATE(0x80b2),
    COMPRESSION_ADOBE_DEFLATE(8);

    companion object {
        @JvmStatic
        fun getByCode(code : Int) : TIFFWriterCompressionOptions {
            for (value in values()) {
                if (value.id == code) {
                    return value
                }
            }
            return COMPRESSION_NONE
        }
    }
}
