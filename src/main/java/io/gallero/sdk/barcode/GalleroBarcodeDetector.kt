package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult

/**
 * Barcode detection over several image formats; callers treat a null result as nothing found.
 */
interface GalleroBarcodeDetector {
    /**
     * Scans the given NV21 image and returns the scanning result optionally.
     * In case of the success scanning returned result holds the non-null inner result.
     */
    fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int) : BarcodeScanningResult?

    /**
     * Scans the given NV21 image and returns the scanning result optionally.
     * In case of the success scanning returned result holds the non-null inner result.
     */
    fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?) : BarcodeScanningResult?

    /**
     * Scans the given bitmap image and returns the scanning result optionally.
     * In case of the success scanning returned result holds the non-null inner result.
     */
    fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int) : BarcodeScanningResult?

    /**
     * Scans the given JPEG image and returns the scanning result optionally.
     * In case of the success scanning returned result holds the non-null inner result.
     */
    fun detectFromJpeg(jpeg: ByteArray, frameOrientation: Int) : BarcodeScanningResult?

    /**
     * Scans the given RGBA image and returns the scanning result optionally.
     * In case of the success scanning returned result holds the non-null inner result.
     */
    fun detectFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int) : BarcodeScanningResult?

    /**
     * Use this function to setup the current configuration of the scanner
     */
    fun setConfig(config: BarcodeScannerConfig)

    /**
     * Use this method to modify the current configuration of the scanner using a mutating function of DSL Builder
     */
    fun modifyConfig(mutatingFunc : BarcodeScannerConfigBuilder.() -> Unit)

    /**
     * Turns scanning on or off; while off, detect calls return null without scanning.
     */
    fun enableBarcodeScan(barcodeScanEnabled: Boolean)
}
