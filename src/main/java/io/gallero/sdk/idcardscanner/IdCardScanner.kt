/*
 * Declares the scanning contract for three image sources: an NV21 frame with size, orientation and
 * optional finder rectangle, JPEG bytes, or a Bitmap. Each call returns a nullable IdScanResult,
 * governed by the settable sharpness score and accepted document types.
 */
package io.gallero.sdk.idcardscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.idcardscanner.IdScanResult.DocumentType

interface IdCardScanner {
    var acceptedSharpnessScore: Float

    var acceptedDocumentTypes: List<DocumentType>

    fun scanNv21(nv21: ByteArray,
                 width: Int,
                 height: Int,
                 orientation: Int=0,
                 finderRect: Rect? = null,
                 shouldRecognize: Boolean = true) : IdScanResult?

    fun scanJpeg(jpeg: ByteArray,
                 shouldRecognize: Boolean = true,
                 orientation: Int=0): IdScanResult?

    fun scanBitmap(bitmap: Bitmap,
                   shouldRecognize: Boolean = true,
                   orientation: Int=0): IdScanResult?
}
