/*
 * Wraps NativeLicensePlateScanner, created from the OCR blob directory path, and keeps four tuning
 * properties in Kotlin fields. Each property setter stores its value and sends a native
 * configuration rebuilt from all four current values. Scans go directly to the native scanner, and
 * non-null native results are copied field by field into LicensePlateScanResult.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Rect

import io.gallero.licenseplate.NativeLicensePlateScanStrategy
import io.gallero.licenseplate.NativeLicensePlateScanner
import io.gallero.licenseplate.NativeLicensePlateScannerConfig
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException

import java.io.IOException

class DefaultLicensePlateScanner(
    blobManager: BlobManager
) : LicensePlateScanner {

    private val nativeScanner: NativeLicensePlateScanner

    override var minimumNumberOfRequiredFramesWithEqualScanResult: Int = 2
        set(value) {
            field = value
            applyConfiguration()
        }

    override var maximumNumberOfAccumulatedFrames: Int = 3
        set(value) {
            field = value
            applyConfiguration()
        }

    override var shouldProvideCroppedImage: Boolean = true
        set(value) {
            field = value
            applyConfiguration()
        }

    override var scanStrategy: LicensePlateScanStrategy = LicensePlateScanStrategy.LicensePlateML
        set(value) {
            field = value
            applyConfiguration()
        }

    /**
     * Property initializers do not call setters, so no configuration is sent at construction; the
     * native scanner keeps its own settings until a property is first assigned.
     */
    init {
        val tessDataPath: String = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
        nativeScanner = NativeLicensePlateScanner(tessDataPath)
    }

    /**
     * Example: setting maximumNumberOfAccumulatedFrames to 5 while the others keep their defaults
     * sends 2, 5, the nativeId of LicensePlateML, and true.
     */
    private fun applyConfiguration() {
        val config = NativeLicensePlateScannerConfig(
            minimumNumberOfRequiredFramesWithEqualScanResult,
            maximumNumberOfAccumulatedFrames,
            toNativeStrategy(scanStrategy).nativeId,
            shouldProvideCroppedImage
        )

        nativeScanner.setConfiguration(config)
    }

    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): LicensePlateScanResult? {
        val nativeResult = nativeScanner.scanNv21(nv21, width, height, orientation, finderRect)
        // A null native result is returned as null; otherwise the fields are copied in constructor
        // order.
        return nativeResult?.let {
            LicensePlateScanResult(
                it.countryCode,
                it.licensePlate,
                it.rawString,
                it.confidenceValue,
                it.validationSuccessful,
                it.croppedImage
            )
        }
    }
    private fun toNativeStrategy(scanStrategy: LicensePlateScanStrategy): NativeLicensePlateScanStrategy {
        // Because this when is used as an expression it must cover every enum value, so a new
        // LicensePlateScanStrategy fails to compile until it is mapped here.
        return when (scanStrategy) {
            LicensePlateScanStrategy.LicensePlateClassic -> NativeLicensePlateScanStrategy.LicensePlateClassic
            LicensePlateScanStrategy.LicensePlateML -> NativeLicensePlateScanStrategy.LicensePlateML
        }
    }
    override fun cleanRecognitionQueue() = nativeScanner.cleanRecognitionQueue()
}
