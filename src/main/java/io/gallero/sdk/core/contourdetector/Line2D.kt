/*
 * Holds a line segment as start and end float points.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.PointF

data class Line2D(@JvmField val start: PointF, @JvmField val end: PointF)
