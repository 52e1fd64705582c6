package io.gallero.sdk.autosnapping

import android.graphics.PointF

import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 *This class stores the result of document detection to predicates and uses them for auto snapping
 */
abstract class BaseContourAutoSnappingController(cameraView: IGalleroCameraView)
    : BaseAutoSnappingController<BaseContourAutoSnappingController.Param>(cameraView) {

    /**
     * The status predicate is never reset here, so its ok-count survives resetPredicates and only
     * drops to zero on a non-ok frame.
     */
    private val statusPredicate = ContourDetectionStatusAutoSnappingPredicate()
    private val polygonPredicate = PolygonCloseAutoSnappingPredicate()

    override fun resetPredicates() {
        super.resetPredicates()
        polygonPredicate.reset()
    }

    /**
     * Both checks must pass before the base predicates run; && short-circuits, so the polygon
     * predicate is skipped and keeps its last polygon whenever the status check fails.
     */
    override fun runPredicates(param: Param): Boolean {
        if (statusPredicate.checkState(param.status) && polygonPredicate.checkState(param.polygon)) {
            return super.runPredicates(param)
        }
        else super.resetPredicates()
        return false
    }

    /**
     * If [ignoreBadAspectRatio] is set to true DetectionResult.OK_BUT_BAD_ASPECT_RATIO is handled as DetectionResult.OK
     * Auto-snapping countdown goes on if aspect ratio is not satisfying the parameter.
     */
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        statusPredicate.setIgnoreBadAspectRatio(ignoreBadAspectRatio)
    }

    data class Param(val status: DetectionResult, val polygon: List<PointF>)
}
