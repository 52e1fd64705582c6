package io.gallero.sap

/**
 * Outcome of the license evaluation, under the status code the native engine reports.
 */
enum class EvaluationState(@JvmField val code: Int) {
    StatusOkay(0),
    StatusTrial(1),
    StatusFailureNotSet(2),
    StatusFailureCorrupted(3),
    StatusFailureAppIDMismatch(4);

    companion object {
        /**
         * first throws NoSuchElementException for a code outside 0 to 4.
         */
        fun fromCode(code: Int): EvaluationState = entries.first { it.code == code }
    }
}
