package io.gallero.sdk.exceptions.files.blobManager

/**
 * Thrown when a blob a feature needs cannot be provided.
 */
open class BlobRuntimeException(message: String) : RuntimeException(message)
