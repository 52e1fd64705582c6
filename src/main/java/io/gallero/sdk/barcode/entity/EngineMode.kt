/*
 * Maps each SDK engine mode one-to-one onto a core scanner engine mode, which it carries as
 * coreEngineMode.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.barcodescanner.BarcodeScanner

enum class EngineMode(val coreEngineMode: BarcodeScanner.CoreEngineMode) {
    /** Legacy */
    Legacy(BarcodeScanner.CoreEngineMode.LEGACY),

    /** Legacy Fast */
    LegacyFast(BarcodeScanner.CoreEngineMode.LEGACY_FAST),

    /** Next Gen */
    NextGen(BarcodeScanner.CoreEngineMode.NEXT_GEN),
}
