package io.gallero.hicscanner.model

/**
 * Outcome of a health insurance card recognition, from its native code in
 * [HealthInsuranceCardRecognitionResult].
 */
enum class HealthInsuranceCardDetectionStatus {
    SUCCESS,
    FAILED_DETECTION,
    INCOMPLETE_VALIDATION
}
