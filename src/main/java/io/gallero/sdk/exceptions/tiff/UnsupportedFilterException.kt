package io.gallero.sdk.exceptions.tiff

/**
 * Thrown when a TIFF is asked for with a filter it cannot take.
 */
class UnsupportedFilterException(message: String) : IllegalArgumentException(message)
