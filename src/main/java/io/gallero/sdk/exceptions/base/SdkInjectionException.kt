package io.gallero.sdk.exceptions.base

/**
 * Thrown when the SDK component cannot provide a dependency.
 */
class SdkInjectionException(message: String) : RuntimeException(message)
