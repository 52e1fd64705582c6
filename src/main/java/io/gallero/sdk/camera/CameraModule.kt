package io.gallero.sdk.camera

/**
 * Which camera the view opens; FRONT_MIRRORED hands mirrored frames to the frame handlers.
 */
enum class CameraModule {
    BACK,
    FRONT,
    /**
     * Opens the front-facing camera, exactly as FRONT does.
     */
    FRONT_MIRRORED
}
