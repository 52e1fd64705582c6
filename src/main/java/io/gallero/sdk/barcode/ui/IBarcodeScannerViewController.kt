package io.gallero.sdk.barcode.ui

import io.gallero.sdk.ui.IAutoSnappingViewController

/**
 * Interface for controlling the [BarcodeScannerView].
 */
interface IBarcodeScannerViewController : IAutoSnappingViewController {

    /**
     * Interval in milliseconds between barcode detection passes; applied when the camera opens.
     */
    var barcodeDetectionInterval: Long
}
