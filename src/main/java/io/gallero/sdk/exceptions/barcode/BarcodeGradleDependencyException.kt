package io.gallero.sdk.exceptions.barcode

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Barcode scanner models dependency "sdk-barcode-assets" is missing.
 */
class BarcodeGradleDependencyException : GradleDependencyException("Barcode scanner models", "sdk-barcode-assets")
