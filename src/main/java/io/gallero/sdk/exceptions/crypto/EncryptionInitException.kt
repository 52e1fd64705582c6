package io.gallero.sdk.exceptions.crypto

/**
 * Thrown when the encrypted storage cannot be set up.
 */
class EncryptionInitException(message: String) : RuntimeException(message)
