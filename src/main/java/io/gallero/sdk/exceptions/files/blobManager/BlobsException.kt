package io.gallero.sdk.exceptions.files.blobManager

import java.io.IOException

/**
 * Thrown when a blob file cannot be had.
 */
open class BlobsException(message: String) : IOException(message)
