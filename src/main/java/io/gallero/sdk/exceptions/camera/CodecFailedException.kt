package io.gallero.sdk.exceptions.camera

/**
 * Thrown when an image cannot be encoded or decoded; failureType says which.
 */
class CodecFailedException(message: String, val failureType: FailureType) : Exception(message) {
    /**
     * UNKNOWN is for failures that are neither an encode nor a decode.
     */
    enum class FailureType {
        ENCODE_FAILED,
        DECODE_FAILED,
        UNKNOWN
    }
}
