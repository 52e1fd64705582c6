package io.gallero.sdk.exceptions.imageprocessing

/**
 * Thrown when the image processor cannot start.
 */
class ImageProcessorInitialisationException(message: String) : RuntimeException(message)
