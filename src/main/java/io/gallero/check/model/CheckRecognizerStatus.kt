package io.gallero.check.model

/**
 * Outcome of one native check recognition.
 */
enum class CheckRecognizerStatus {
    SUCCESS,
    /**
     * Result.check is nullable under either status, so test it as well.
     */
    FAIL
}
