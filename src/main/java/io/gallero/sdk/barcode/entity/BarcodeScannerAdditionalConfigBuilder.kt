package io.gallero.sdk.barcode.entity

import java.util.EnumSet

/**
 * Each setter replaces the held value with a copy, so the config passed in is never modified.
 */
class BarcodeScannerAdditionalConfigBuilder(private var additionalConfig: BarcodeScannerAdditionalConfig) {

    // using a build method as the last function for construct the BarcodeScannerAdditionalConfig object
    internal fun build(): BarcodeScannerAdditionalConfig {
        return additionalConfig
    }

    /* By default GS1 decoding is on. Set it to false, if not needed. */
    fun setGs1DecodingEnabled(enabled:Boolean): BarcodeScannerAdditionalConfigBuilder {
        additionalConfig = additionalConfig.copy( gs1DecodingEnabled = enabled)
        return this
    }

    /* Enable/Disable lowPowerMode (allows better thermal management, at cost of recognition rate.) */
    fun setLowPowerMode(lowPowerMode:Boolean): BarcodeScannerAdditionalConfigBuilder {
        additionalConfig = additionalConfig.copy( lowPowerMode = lowPowerMode)
        return this
    }

    /* Set a maximum to filter out codes with more than X characters content. Default: 0 */
    fun setMaximumTextLength(maximumTextLength:Int ): BarcodeScannerAdditionalConfigBuilder {
        additionalConfig = additionalConfig.copy( maximumTextLength = maximumTextLength)
        return this
    }

    /* Set a minimum size expected for the quiet space (in front/behind linear codes). Default: 10. */
    fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize:Int): BarcodeScannerAdditionalConfigBuilder {
        additionalConfig = additionalConfig.copy( minimum1DQuietZoneSize = minimum1DQuietZoneSize)
        return this
    }

    /* Set a minimum to filter out codes with less than X characters content. Default: 0 */
    fun setMinimumTextLength(minimumTextLength:Int ): BarcodeScannerAdditionalConfigBuilder {
        additionalConfig = additionalConfig.copy( minimumTextLength = minimumTextLength)
        return this
    }

    /*
     * By default only the MOD10 checksum algorithm is used for MSI SYMBOLOGIES.
     * Defines which algorithms should be used for checking the checksum of MSI SYMBOLOGIES.
     */
    fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>): BarcodeScannerAdditionalConfigBuilder {
        // The set is stored by reference, not copied, so later changes to the caller's EnumSet
        // show up in this config.
        additionalConfig = additionalConfig.copy( msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms)
        return this
    }

    /*
     * Whether check digits should be stripped from the scanned barcode text.
     */
    fun setStripCheckDigits(stripCheckDigits: Boolean): BarcodeScannerAdditionalConfigBuilder {
        additionalConfig = additionalConfig.copy( stripCheckDigits = stripCheckDigits)
        return this
    }
}
