package io.gallero.sdk.exceptions.mrz

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when the MRZ blob cannot be provided.
 */
class MrzBlobRuntimeException(message: String) : BlobRuntimeException(message)
