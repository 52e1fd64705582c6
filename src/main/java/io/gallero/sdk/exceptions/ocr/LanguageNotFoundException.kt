package io.gallero.sdk.exceptions.ocr

/**
 * Thrown when OCR is asked for languages whose data is not on the device.
 */
class LanguageNotFoundException(message: String) : RuntimeException(message)
