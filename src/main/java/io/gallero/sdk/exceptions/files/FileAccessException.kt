package io.gallero.sdk.exceptions.files

import java.io.IOException

/**
 * Thrown when a file or folder the SDK needs cannot be reached.
 */
class FileAccessException(message: String) : IOException(message)
