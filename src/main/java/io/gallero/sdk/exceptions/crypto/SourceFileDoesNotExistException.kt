package io.gallero.sdk.exceptions.crypto

import java.io.IOException

/**
 * Thrown when a file to read or copy is missing.
 */
class SourceFileDoesNotExistException : IOException("Source file does not exist")
