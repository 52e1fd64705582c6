package io.gallero.multipleobjectsscanner

import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * Used when multiple-objects detection is not licensed: it finds nothing.
 */
class StubMultipleObjectsDetector : MultipleObjectsDetector {
    /**
     * Never null, so callers handle it like a real detector that finds nothing.
     */
    override fun detectPolygons(width: Int, nv21: ByteArray, height: Int, orientation: Int): List<Polygon> = emptyList()
}
