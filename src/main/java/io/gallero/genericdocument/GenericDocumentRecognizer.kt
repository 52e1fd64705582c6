/*
 * A thin Kotlin front for a native recognizer: each public method forwards to a private external
 * function and passes the handle made at construction. Every public method except finalize is
 * synchronized on the instance, so settings changes and scans run one at a time.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.GenericDocumentScanResult

/**
 * The native generic document recognizer, in the shape of
 * [io.gallero.idcardscanner.NativeIdCardScanner]: one native instance per object, freed in
 * finalize; the accepted types, the sharpness score and the excluded field types apply to later
 * scans.
 */
class GenericDocumentRecognizer(tessDataPath: String) {

    /**
     * Made once from the tessdata path and never reassigned, so every native call gets the same
     * instance.
     */
    private val nativeHandle: Long = ctor(tessDataPath)

    /**
     * Types are sent as their numeric ids in list order, so a list of two types becomes an
     * IntArray of two ids; an empty list sends an empty array.
     */
    @Synchronized
    fun setAcceptedDocumentTypes(types: List<GenericDocumentScanResult.DocumentType>) =
        setAcceptedDocumentTypesNative(nativeHandle, types.map { it.id }.toIntArray())

    @Synchronized
    fun setAcceptedSharpnessScore(score: Float) = setAcceptedSharpnessScoreNative(nativeHandle, score)

    /**
     * The set is flattened to an array in its iteration order.
     */
    @Synchronized
    fun setExcludedFieldTypes(fieldTypes: Set<String>) = setExcludedFieldTypesNative(nativeHandle, fieldTypes.toTypedArray())

    /**
     * A null finderRect is handed on unchanged, and a null native result comes back as is.
     */
    @Synchronized
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentScanResult? =
        scanNv21Native(nativeHandle, nv21, width, height, orientation, finderRect, shouldRecognize)

    @Synchronized
    fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? =
        scanJpegNative(nativeHandle, jpeg, shouldRecognize, orientation)

    @Synchronized
    fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? =
        scanBitmapNative(nativeHandle, bitmap, shouldRecognize, orientation)

    /**
     * Resets native state for this same handle; the Kotlin side keeps the handle.
     */
    @Synchronized
    fun clear() = clearNative(nativeHandle)

    /**
     * The garbage collector calls this once the object is unreachable, and it releases the native
     * instance the handle names.
     */
    fun finalize() {
        dtor(nativeHandle)
    }

    /**
     * These external functions are bound to native symbols by name and signature, so renaming one
     * or changing its parameters breaks the binding.
     */
    private external fun ctor(tessDataPath: String): Long
    private external fun dtor(nativeHandle: Long)
    private external fun clearNative(nativeHandle: Long)
    private external fun setAcceptedDocumentTypesNative(nativeHandle: Long, typeIds: IntArray)
    private external fun setAcceptedSharpnessScoreNative(nativeHandle: Long, score: Float)
    private external fun setExcludedFieldTypesNative(nativeHandle: Long, fieldTypes: Array<String>)
    private external fun scanNv21Native(nativeHandle: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                        finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentScanResult?
    private external fun scanJpegNative(nativeHandle: Long, jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult?
    private external fun scanBitmapNative(nativeHandle: Long, bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult?
}
