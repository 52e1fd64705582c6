package io.gallero.sdk.exceptions.camera

/**
 * Thrown when the camera is given a setting it cannot take.
 */
class CameraConfigurationException(message: String) : RuntimeException(message)
