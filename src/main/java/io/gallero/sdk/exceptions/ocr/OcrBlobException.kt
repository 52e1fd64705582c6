package io.gallero.sdk.exceptions.ocr

import java.io.IOException

/**
 * Thrown when the OCR language blobs are not available.
 */
class OcrBlobException(message: String) : IOException(message)
