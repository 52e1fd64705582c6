package io.gallero.sdk.docdetection.ui

import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.ui.IAutoSnappingViewController

/**
 * Scores and required ratios go to the frame handler; the bad-aspect-ratio flag goes to the auto
 * snapping controller.
 */
interface IDocumentScannerViewController :
    IAutoSnappingViewController {
    /**
     * @param ignoreBadAspectRatio passed to the auto snapping controller.
     *
     * @see [setRequiredAspectRatios]
     */
    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean)

    /**
     * Sets the required Page Aspect Ratios on the contour detector frame handler.
     * <br>
     * Takes a list of Page Aspect Ratios as parameter.
     */
    fun setRequiredAspectRatios(requiredPageAspectRatios: List<PageAspectRatio>)

    /**
     * Sets the accepted angle score on the contour detector frame handler.
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double)

    /**
     * Sets the accepted size score on the contour detector frame handler.
     */
    fun setAcceptedSizeScore(acceptedSizeScore: Double)

}
