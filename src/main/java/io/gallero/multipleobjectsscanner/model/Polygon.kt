package io.gallero.multipleobjectsscanner.model

import android.graphics.PointF

/**
 * One detected object outline: its corners in frame coordinates normalized to 0..1.
 */
class Polygon(val polygonF: List<PointF>)
