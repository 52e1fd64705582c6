package io.gallero.sdk.ui.camera

/**
 * Zoom set from the UI (pinch or a control), as the camera's zoom value.
 */
interface UiZoomDelegate {
    /**
     * zoomLevel is a camera zoom value, not a UI ratio.
     */
    fun setUiZoomLevel(zoomLevel: Float)
}
