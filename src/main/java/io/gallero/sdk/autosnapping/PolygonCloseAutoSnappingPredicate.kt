package io.gallero.sdk.autosnapping

import android.graphics.PointF

import io.gallero.sdk.camera.autosnapping.IAutoSnappingPredicate
import io.gallero.sdk.camera.autosnapping.ResettablePredicate

import kotlin.math.abs

/**
 * This class takes lastDetectedPolygon and checks if the polygon in the parameter is close and returns true if it is the case
 */
internal class PolygonCloseAutoSnappingPredicate : IAutoSnappingPredicate<List<PointF>>, ResettablePredicate  {
    private var lastDetectedPolygon : List<PointF>? = null

    /**
     * Only corners 0 and 2 are compared, so both polygons must hold at least three points or
     * indexing throws.
     */
    private fun arePolygonsClose(lastDetectedPolygon : List<PointF>, polygon : List<PointF>) : Boolean {
        return (
                (abs(lastDetectedPolygon[0].x - polygon[0].x) < OK_DETECTIONS_THRESHOLD) &&
                        (abs(lastDetectedPolygon[0].y - polygon[0].y) < OK_DETECTIONS_THRESHOLD) &&
                        (abs(lastDetectedPolygon[2].x - polygon[2].x) < OK_DETECTIONS_THRESHOLD) &&
                        (abs(lastDetectedPolygon[2].y - polygon[2].y) < OK_DETECTIONS_THRESHOLD)
                )
    }

    override fun checkState(param : List<PointF>) : Boolean {
        val oldPolygon = lastDetectedPolygon
        // An empty list means no document; clearing the stored polygon makes the next non-empty
        // one count as a fresh start.
        if (param.isEmpty()) {
            lastDetectedPolygon = null
            return false
        }
        else {
            // The new polygon is stored before comparing, so each frame is compared with the one
            // directly before it, not with the first of a run.
            lastDetectedPolygon = param

            //Old status was not a polygon but the new one is
            if(oldPolygon == null) {
                return true
            }
            else if (arePolygonsClose(oldPolygon,param)) return true
            return false
        }
    }

    override fun reset() {
        lastDetectedPolygon = null
    }

    private companion object {
        //allowed difference in each compared coordinate
        const val OK_DETECTIONS_THRESHOLD = 0.05
    }
}
