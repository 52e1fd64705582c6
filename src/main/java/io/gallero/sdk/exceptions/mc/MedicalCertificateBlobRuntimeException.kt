package io.gallero.sdk.exceptions.mc

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when a blob needed by the medical certificate recognizer cannot be provided.
 */
class MedicalCertificateBlobRuntimeException(message: String) : BlobRuntimeException(message)
