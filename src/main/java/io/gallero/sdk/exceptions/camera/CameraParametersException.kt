package io.gallero.sdk.exceptions.camera

/**
 * Thrown when the camera parameters cannot be read.
 */
class CameraParametersException(message: String) : Exception(message)
