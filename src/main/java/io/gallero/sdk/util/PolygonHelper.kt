package io.gallero.sdk.util

import android.graphics.PointF
import kotlin.math.hypot

/**
 * Rules for polygons whose points are relative to the image, each coordinate in 0..1.
 */
object PolygonHelper {

    /**
     * The whole image, clockwise from the top left corner; a new list on every read.
     */
    @JvmStatic
    val fullPolygon: List<PointF>
        get() = listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))

    /**
     * The polygon as it lies on the image turned clockwise by [degrees] (a multiple of 90).
     */
    @JvmStatic
    fun rotatePolygon(polygon: List<PointF>, degrees: Int): List<PointF> {
        // Reduces to 0..3 quarter turns, negative angles too: -90 gives ((-1 % 4) + 4) % 4 = 3. A
        // non-multiple like 45 truncates to 0.
        val turns = (((degrees / 90) % 4) + 4) % 4
        return polygon.map { point ->
            var x = point.x
            var y = point.y
            repeat(turns) {
                // One clockwise quarter turn maps (x, y) to (1 - y, x), so the top left (0, 0)
                // becomes the top right (1, 0).
                val turnedX = 1f - y
                y = x
                x = turnedX
            }
            PointF(x, y)
        }
    }

    /**
     * Width over height of a four-point polygon found on a frame of the given size, as it stands
     * once the frame is turned by [frameOrientation]; each side is the mean of the two opposite
     * edges.
     */
    @JvmStatic
    fun approximatePolygonAspectRatio(
        polygon: List<PointF>,
        frameWidth: Int,
        frameHeight: Int,
        frameOrientation: Int
    ): Double {
        // At 90 or 270 degrees the frame's sides swap, so width and height trade places before the
        // edges are scaled.
        val turned = frameOrientation % 180 != 0
        val width = (if (turned) frameHeight else frameWidth).toDouble()
        val height = (if (turned) frameWidth else frameHeight).toDouble()
        val points = rotatePolygon(polygon, frameOrientation)
        fun edge(a: PointF, b: PointF) = hypot((a.x - b.x) * width, (a.y - b.y) * height)
        // Needs at least four points in order. A 100x50 rectangle gives 2.0; a zero vertical mean
        // gives an infinite or NaN ratio.
        val horizontal = (edge(points[0], points[1]) + edge(points[2], points[3])) / 2
        val vertical = (edge(points[1], points[2]) + edge(points[3], points[0])) / 2
        return horizontal / vertical
    }
}
