package io.gallero.multipleobjectsscanner

import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * Runs the native multiple-objects detector; finalize() releases the native object.
 */
class DefaultMultipleObjectsDetector : MultipleObjectsDetector {

    /**
     * Each instance owns one native detector, created here and freed only by finalize.
     */
    private val detectorPtr: Long = ctor()

    /**
     * A null native answer means nothing was found and becomes an empty list.
     */
    override fun detectPolygons(width: Int, nv21: ByteArray, height: Int, orientation: Int): List<Polygon> =
        detectNv21(detectorPtr, nv21, width, height, orientation) ?: emptyList()

    fun finalize() {
        dtor(detectorPtr)
    }

    private external fun ctor(): Long
    private external fun dtor(detectorPtr: Long)
    /**
     * The interface takes width before nv21, but this call takes nv21 first; detectPolygons swaps
     * them.
     */
    private external fun detectNv21(detectorPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon>?
}
