/*
 * Implements the detector interface without detecting anything. Each detect method runs a Barcode
 * license check when a manager is present, ignores its result and always returns null. The config
 * and enable methods do nothing, so calls made through the interface stay harmless.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sap.SapFeature

/**
 * With a null sapManager, no license check takes place at all.
 */
class StubGalleroBarcodeDetector(private val sapManager: SapManager?) : GalleroBarcodeDetector {
    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? {
        // The check's result is discarded, so null is returned whether or not the feature is
        // licensed.
        sapManager?.checkFeatureLicense(SapFeature.Barcode)
        return null
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): BarcodeScanningResult? {
        sapManager?.checkFeatureLicense(SapFeature.Barcode)
        return null
     }

    override fun setConfig(config: BarcodeScannerConfig) {

    }

    override fun modifyConfig(mutatingFunc: BarcodeScannerConfigBuilder.() -> Unit) {

    }

    override fun enableBarcodeScan(barcodeScanEnabled: Boolean) {

    }

    override fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScanningResult? {
        sapManager?.checkFeatureLicense(SapFeature.Barcode)
        return null
     }

    override fun detectFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScanningResult? {
        sapManager?.checkFeatureLicense(SapFeature.Barcode)
        return null
     }

    override fun detectFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? {
        sapManager?.checkFeatureLicense(SapFeature.Barcode)
        return null
     }
}
