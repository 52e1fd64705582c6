/*
 * Converts the SDK's barcode scanner configuration into the core BarcodeScannerConfig, mapping
 * each format and passing the engine mode and additional settings through.
 */
package io.gallero.sdk.barcode

import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.toCore

/**
 * MSI Plessey checksum algorithm values are OR-ed into one bitmask; an empty list yields 0.
 */
internal fun io.gallero.sdk.barcode.entity.BarcodeScannerConfig.toCore(): BarcodeScannerConfig =
        BarcodeScannerConfig(
                barcodeFormats.map(BarcodeFormat::toCore),
                engineMode.coreEngineMode,
                additionalConfig.minimumTextLength,
                additionalConfig.maximumTextLength,
                additionalConfig.minimum1DQuietZoneSize,
                additionalConfig.gs1DecodingEnabled,
                additionalConfig.msiPlesseyChecksumAlgorithms
                        .map { it.value }.fold(0, Int::or),
                additionalConfig.stripCheckDigits,
                additionalConfig.lowPowerMode
        )
