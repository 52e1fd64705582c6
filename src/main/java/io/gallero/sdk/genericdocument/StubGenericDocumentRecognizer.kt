/*
 * Recognizer that does nothing: every scan returns null, clear has no effect, and no document
 * types are accepted. Given to GenericDocumentRecognizerFrameHandler, the empty type list skips
 * the license check and the null result makes handleFrame return true. Its zero sharpness score
 * also triggers that handler's init warning.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

internal class StubGenericDocumentRecognizer : GenericDocumentRecognizer {

    override var acceptedSharpnessScore: Float = 0.0f
    override var excludedFieldTypes: Set<String> = emptySet()
    override var acceptedDocumentTypes: List<RootDocumentType> = emptyList()

    override fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?,
        shouldRecognize: Boolean
    ): GenericDocumentRecognitionResult? { return null }

    override fun scanJpeg(
        jpeg: ByteArray,
        shouldRecognize: Boolean,
        orientation: Int
    ): GenericDocumentRecognitionResult? { return null }

    override fun scanBitmap(
        bitmap: Bitmap,
        shouldRecognize: Boolean,
        orientation: Int
    ): GenericDocumentRecognitionResult? { return null }

    override fun clear() {}
}
