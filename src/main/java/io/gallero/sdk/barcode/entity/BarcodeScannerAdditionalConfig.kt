package io.gallero.sdk.barcode.entity

import java.util.EnumSet

/**
 * Immutable settings bundle; every default comes from the companion constants so builders and
 * callers share one source.
 */
data class BarcodeScannerAdditionalConfig(
    /** Set a minimum to filter out symbols with less than X characters content. Default: 0 */
    val minimumTextLength: Int = DEFAULT_MIN_TEXT_LENGTH,
    /** Set a maximum to filter out symbols with more than X characters content. Default: 0 */
    val maximumTextLength: Int = DEFAULT_MAX_TEXT_LENGTH,
    /** Set a minimum size expected for the quiet space (in front/behind linear barcodes). Default: 10. */
    val minimum1DQuietZoneSize: Int = DEFAULT_MIN_1D_QUIET_ZONE_SIZE,
    /** By default GS1 decoding is on. Set it to false, if not needed. */
    val gs1DecodingEnabled: Boolean = DEFAULT_GS1_DECODING_ENABLED,
    /** Defines which algorithms should be used for checking the checksum of MSI SYMBOLOGIES. By default only Mod10 is used. */
    val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS,
    /** Whether check digits should be stripped from the scanned barcode text. Default: false */
    val stripCheckDigits: Boolean = DEFAULT_STRIP_CHECK_DIGITS,
    /** Enable/Disable lowPowerMode (allows better thermal management, at cost of recognition rate.) */
    val lowPowerMode: Boolean = DEFAULT_LOW_POWER_MODE,
) {
    companion object {
        const val DEFAULT_MIN_TEXT_LENGTH = 0
        const val DEFAULT_MAX_TEXT_LENGTH = 0
        const val DEFAULT_MIN_1D_QUIET_ZONE_SIZE = 10
        const val DEFAULT_GS1_DECODING_ENABLED = true
        /** A new set on each read, so changing one config's set leaves the others alone. */
        @JvmStatic
        val DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS: EnumSet<MSIPlesseyChecksumAlgorithm>
            get() = EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10)
        const val DEFAULT_STRIP_CHECK_DIGITS = false
        const val DEFAULT_LOW_POWER_MODE = false
    }
}
