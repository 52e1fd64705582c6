package io.gallero.sdk.exceptions.docprocessing

/**
 * Thrown when a PDF cannot be turned into images or pages.
 */
class PdfImportException(message: String) : Exception(message)
