package io.gallero.sdk.exceptions.ocr

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

/**
 * Thrown when the OCR blobs cannot be provided.
 */
class OcrBlobRuntimeException(message: String) : BlobRuntimeException(message)
