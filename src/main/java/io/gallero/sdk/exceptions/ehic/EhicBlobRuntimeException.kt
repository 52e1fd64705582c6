package io.gallero.sdk.exceptions.ehic

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when a blob needed by the EHIC scanner cannot be provided.
 */
class EhicBlobRuntimeException(message: String) : BlobRuntimeException(message)
