package io.gallero.sdk.core.contourdetector

/**
 * Status of a contour detection: a usable polygon (OK and its OK_ variants, each saying what is
 * off) or an ERROR_ without one.
 */
enum class DetectionResult {
    /**
     * OK alone means the polygon passed every check.
     */
    OK,
    OK_BUT_TOO_SMALL,
    OK_BUT_BAD_ANGLES,
    OK_BUT_BAD_ASPECT_RATIO,
    OK_OFF_CENTER,
    ERROR_NOTHING_DETECTED,
    ERROR_TOO_DARK,
    ERROR_TOO_NOISY
}
