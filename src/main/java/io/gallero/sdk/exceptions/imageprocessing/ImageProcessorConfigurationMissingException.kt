package io.gallero.sdk.exceptions.imageprocessing

/**
 * Thrown when the image processor is asked for before its settings are given.
 */
class ImageProcessorConfigurationMissingException : RuntimeException("Image processor settings are not set")
