package io.gallero.sdk.exceptions.imageprocessing

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when the image processor model blobs cannot be provided.
 */
class ImageProcessorBlobRuntimeException(message: String) : BlobRuntimeException(message)
