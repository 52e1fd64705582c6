package io.gallero.sdk.exceptions

/**
 * Thrown when a running operation is cancelled before it finishes.
 */
class OperationCancelledException : RuntimeException("Operation was cancelled")
