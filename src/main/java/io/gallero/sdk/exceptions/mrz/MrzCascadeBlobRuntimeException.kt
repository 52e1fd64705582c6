package io.gallero.sdk.exceptions.mrz

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when the MRZ cascade file blob cannot be provided.
 */
class MrzCascadeBlobRuntimeException(message: String) : BlobRuntimeException(message)
