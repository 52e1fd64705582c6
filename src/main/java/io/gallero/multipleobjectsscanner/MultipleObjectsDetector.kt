package io.gallero.multipleobjectsscanner

import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * Finds the outlines of several objects (cards, receipts...) in one NV21 preview frame.
 */
interface MultipleObjectsDetector {
    /**
     * width comes before nv21, and height comes after it; implementations must keep this order.
     */
    fun detectPolygons(width: Int, nv21: ByteArray, height: Int, orientation: Int): List<Polygon>
}
