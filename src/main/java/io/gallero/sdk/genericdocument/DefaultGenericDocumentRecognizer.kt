/*
 * Wraps one native recognizer built from the OCR blobs folder path and copies each property write
 * straight into it. At construction only acceptedDocumentTypes is sent, so the native side is not
 * told the initial 0f sharpness score or the empty excluded set until they are assigned. Each scan
 * passes its arguments through unchanged and maps the native result with
 * mapGenericScannerResultJniToSdk.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

/**
 * Generic document recognizer over the native engine, in the shape of the ID card scanner: every
 * setting is pushed to the native side, and native results are mapped to the SDK's result.
 */
internal class DefaultGenericDocumentRecognizer(blobManager: BlobManager) : GenericDocumentRecognizer {

    private val recognizer = io.gallero.genericdocument.GenericDocumentRecognizer(
        try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            // The checked IOException becomes an unchecked OcrBlobRuntimeException, so
            // construction fails when the OCR folder cannot be had.
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
    )

    override var acceptedSharpnessScore: Float = 0f
        set(value) {
            field = value
            // The backing field is stored before the native call, so the getter already returns
            // the new value if the native call throws.
            recognizer.setAcceptedSharpnessScore(value)
        }

    override var excludedFieldTypes: Set<String> = emptySet()
        set(value) {
            field = value
            recognizer.setExcludedFieldTypes(value)
        }

    override var acceptedDocumentTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES
        set(value) {
            field = value
            // Each SDK type is converted with mapDocumentType before the native side sees the
            // list.
            recognizer.setAcceptedDocumentTypes(value.map(::mapDocumentType))
        }

    init {
        // Kotlin does not run a setter for a property's initial value, so this line is what sends
        // ALL_TYPES to the native recognizer.
        recognizer.setAcceptedDocumentTypes(acceptedDocumentTypes.map(::mapDocumentType))
    }

    /**
     * A null finderRect is handed to the native scan as it is.
     */
    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?,
                          shouldRecognize: Boolean): GenericDocumentRecognitionResult? =
        mapGenericScannerResultJniToSdk(recognizer.scanNv21(nv21, width, height, orientation, finderRect, shouldRecognize))

    override fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentRecognitionResult? =
        mapGenericScannerResultJniToSdk(recognizer.scanJpeg(jpeg, shouldRecognize, orientation))

    override fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentRecognitionResult? =
        mapGenericScannerResultJniToSdk(recognizer.scanBitmap(bitmap, shouldRecognize, orientation))

    override fun clear() = recognizer.clear()
}
