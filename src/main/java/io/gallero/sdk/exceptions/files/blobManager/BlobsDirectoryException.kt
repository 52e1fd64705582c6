package io.gallero.sdk.exceptions.files.blobManager

/**
 * Thrown when a blobs directory cannot be created.
 */
class BlobsDirectoryException(message: String) : BlobsException(message)
