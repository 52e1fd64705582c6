package io.gallero.barcodescanner.model

import io.gallero.barcodescanner.BarcodeScanner

/**
 * Settings of the native barcode scanner: the formats to look for, the engine mode and the
 * additional parameters that [BarcodeScanner.setConfig] sends.
 */
data class BarcodeScannerConfig(
    val barcodeFormats: List<BarcodeType>,
    val coreEngineMode: BarcodeScanner.CoreEngineMode,
    val minimumTextLength: Int,
    val maximumTextLength: Int,
    val minimum1DQuietZoneSize: Int,
    val gs1DecodingEnabled: Boolean,
    val msiPlesseyChecksumAlgorithms: Int,
    val stripCheckDigits: Boolean,
    val lowPowerMode: Boolean
)
