/*
 * Wraps NativeIdCardScanner behind the IdCardScanner interface. The constructor finds OCR data
 * through BlobManager, creates the native scanner and pushes the current sharpness and
 * document-type settings to it. Later writes to either property are forwarded immediately. Each
 * scan method passes its input through and maps the native result.
 */
package io.gallero.sdk.idcardscanner

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.idcardscanner.NativeIdCardScanner
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException

import java.io.IOException

internal class DefaultIdCardScanner(
        blobManager: BlobManager
) : IdCardScanner {

    private val nativeScanner: NativeIdCardScanner

    /**
     * This setter keeps the stored value and the native scanner in step. The initial 0f does not
     * go through the setter.
     */
    override var acceptedSharpnessScore = 0f
        set(value) {
            field = value
            nativeScanner.setAcceptedSharpnessScore(value)
        }

    /**
     * Each accepted type is converted with mapDocumentType before it reaches native code.
     */
    override var acceptedDocumentTypes = IdScanResult.DocumentType.DEFAULT_TYPES
        set(value) {
            field = value
            nativeScanner.setAcceptedDocumentTypes(value.map { mapDocumentType(it) })
        }

    init {
        // A missing OCR directory is rethrown as an unchecked OcrBlobRuntimeException.
        val dataPath = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }

        nativeScanner = NativeIdCardScanner(dataPath, false)
        // Property initializers fill the backing fields without calling the setters, so the
        // defaults are pushed here explicitly.
        nativeScanner.setAcceptedSharpnessScore(acceptedSharpnessScore)
        nativeScanner.setAcceptedDocumentTypes(acceptedDocumentTypes.map { mapDocumentType(it) })
    }

    /**
     * The scan can return null, and mapIdCardScannerResultJniToSdk converts the native result.
     */
    override fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): IdScanResult? {
        return mapIdCardScannerResultJniToSdk(nativeScanner.scanBitmap(bitmap, shouldRecognize, orientation))
    }

    override fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): IdScanResult? =
            mapIdCardScannerResultJniToSdk(nativeScanner.scanJpeg(jpeg, shouldRecognize, orientation))

    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): IdScanResult? =
            mapIdCardScannerResultJniToSdk(nativeScanner.scanNv21(nv21, width, height, orientation, finderRect, shouldRecognize))
}
