package io.gallero.sdk.exceptions.imageprocessing

import java.io.IOException

/**
 * Thrown when a bitmap cannot be read or transformed.
 */
class BitmapAccessException(message: String) : IOException(message)
