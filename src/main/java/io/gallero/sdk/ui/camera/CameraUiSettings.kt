package io.gallero.sdk.ui.camera

/**
 * Settings chosen when the camera UI is set up.
 */
data class CameraUiSettings(
    // If set to true, CameraX will be used
    val useCameraX: Boolean
)
