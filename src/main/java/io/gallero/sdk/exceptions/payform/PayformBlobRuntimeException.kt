package io.gallero.sdk.exceptions.payform

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when a blob needed by the payform scanner cannot be provided.
 */
class PayformBlobRuntimeException(message: String) : BlobRuntimeException(message)
