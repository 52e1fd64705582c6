package io.gallero.sdk.barcode.ui

import io.gallero.sdk.ui.ICameraViewCallback

/**
 * Interface for handling [BarcodeScannerView] callbacks.
 */
interface IBarcodeScannerViewCallback : ICameraViewCallback
