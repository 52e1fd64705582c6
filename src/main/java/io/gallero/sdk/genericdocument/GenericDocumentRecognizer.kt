/*
 * Three settable properties configure recognition. Each scan takes a shouldRecognize flag and an
 * orientation and may return null.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Finds and reads the accepted document types in camera frames and images.
 */
interface GenericDocumentRecognizer {

    var acceptedSharpnessScore: Float

    var excludedFieldTypes: Set<String>

    var acceptedDocumentTypes: List<RootDocumentType>

    /**
     * Only the NV21 scan takes width, height and a nullable finderRect; JPEG and Bitmap input
     * carry their own size.
     */
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?,
                 shouldRecognize: Boolean): GenericDocumentRecognitionResult?

    fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentRecognitionResult?

    fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentRecognitionResult?

    fun clear()
}
