/*
 * Runs barcode detection through a single core BarcodeScanner and turns its output into SDK
 * results. Each detect method checks the enable flag and the Barcode feature license first, then
 * passes the image to the matching scanner call. The raw result then goes through buildResult,
 * which drops items whose document format is not accepted, maps the rest to SDK BarcodeItem
 * objects and attaches a preview bitmap when the config asks for one. The preview is passed in as
 * a lambda, so the image is converted only when a non-empty result will actually carry it.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.toSdk
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sap.SapFeature
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class DefaultGalleroBarcodeDetector : GalleroBarcodeDetector {

    private val logger = LoggerProvider.logger

    /**
     * Kept in step with the scanner's core config by setConfig, and read again at result time by
     * isAcceptedItem and buildResult.
     */
    private var config: BarcodeScannerConfig = BarcodeScannerConfig()
    private val scanEnabled = AtomicBoolean(true)
    /**
     * Built from the default config, which works only because config is declared above this line
     * and is already set when this initializer runs.
     */
    private val scanner = BarcodeScanner(config.toCore())
    private val sapManager = SapSingleton.getInstance()

    override fun setConfig(config: BarcodeScannerConfig) {
        // The scanner is updated before the field, so a toCore() failure leaves both on the old
        // config.
        this.scanner.setConfig(config.toCore())
        this.config = config
    }

    override fun modifyConfig(mutatingFunc: BarcodeScannerConfigBuilder.() -> Unit) {
        // The builder starts from the current config, so the mutating function changes only the
        // fields it sets and the rest keep their values.
        val builder = BarcodeScannerConfigBuilder(this.config)
        builder.mutatingFunc()
        this.setConfig(builder.build())
    }

    override fun enableBarcodeScan(barcodeScanEnabled: Boolean) {
        scanEnabled.set(barcodeScanEnabled)
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): BarcodeScanningResult? {
        // compareAndSet(false, false) is true only while the flag is false and leaves it
        // unchanged, so this simply returns null when scanning is disabled.
        if (scanEnabled.compareAndSet(false, false)) return null
        // An unlicensed call returns the same null as a frame with no barcode, so callers cannot
        // tell the two cases apart.
        if (!sapManager.checkFeatureLicense(SapFeature.Barcode)) return null
        // With a finder rectangle, only that area of the frame is searched; without one, the whole
        // frame is searched.
        val scannerResult = if (finderRect != null) {
            scanner.detectAndDecodeInArea(nv21, finderRect, width, height, frameOrientation)
        } else {
            scanner.detectAndDecode(nv21, width, height, frameOrientation)
        }
        return buildResult(scannerResult) {
            PreviewImageUtil.convertNV21ToBitmap(nv21, width, height, frameOrientation)
        }
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? =
        detectFromNv21(nv21, width, height, frameOrientation, null)

    override fun detectFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScanningResult? {
        if (scanEnabled.compareAndSet(false, false)) return null
        if (!sapManager.checkFeatureLicense(SapFeature.Barcode)) return null
        return buildResult(scanner.detectAndDecodeJPEG(jpeg, frameOrientation)) {
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        }
    }

    override fun detectFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? {
        if (scanEnabled.compareAndSet(false, false)) return null
        if (!sapManager.checkFeatureLicense(SapFeature.Barcode)) return null
        return buildResult(scanner.detectAndDecodeRgba(img, width, height, frameOrientation)) {
            // ARGB_8888 takes 4 bytes per pixel, so img must hold at least width*height*4 bytes
            // (640x480 needs 1,228,800) for copyPixelsFromBuffer to fill the bitmap.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                it.copyPixelsFromBuffer(ByteBuffer.wrap(img))
            }
        }
    }

    override fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScanningResult? {
        if (scanEnabled.compareAndSet(false, false)) return null
        if (!sapManager.checkFeatureLicense(SapFeature.Barcode)) return null
        return buildResult(scanner.detectAndDecodeBitmap(bitmap, frameOrientation)) {
            // The caller's bitmap itself becomes the preview frame.
            bitmap
        }
    }

    private fun isAcceptedItem(item: BarcodeItem): Boolean {
        // An empty accepted list lets every item through; otherwise an item passes only if some
        // accepted format's stringId equals its documentFormat, which is null when the item has no
        // formattedResult.
        if (config.acceptedDocumentFormats.isEmpty()) return true
        return config.acceptedDocumentFormats.any { it.stringId == item.formattedResult?.documentFormat }
    }

    private fun buildResult(codeScannerResult: BarcodeScannerResult?, createPreview: () -> Bitmap): BarcodeScanningResult? {
        if (codeScannerResult == null || !codeScannerResult.success) return null
        val acceptedItems = codeScannerResult.detectedBarcodes.filter(::isAcceptedItem)
        val items = acceptedItems.map {
            // Fully qualified because the core BarcodeItem is imported under the same simple name.
            io.gallero.sdk.barcode.entity.BarcodeItem(
                it.rawString,
                it.rawBytes,
                it.pointsList.map { pt ->
                    ResultPoint(pt.x, pt.y)
                }.toTypedArray(),
                it.type.toSdk(),
                it.formattedResult,
                null,
                it.image,
                it.metadata.entries.associate { me -> me.key.toSdk() to me.value }
            )
        }
        // Finding barcodes whose formats were all filtered out gives null, just like finding none.
        if (items.isEmpty()) return null
        return if (config.saveCameraPreviewFrame) {
            BarcodeScanningResult(items, previewFrame = createPreview())
        } else {
            BarcodeScanningResult(items)
        }
    }
}
