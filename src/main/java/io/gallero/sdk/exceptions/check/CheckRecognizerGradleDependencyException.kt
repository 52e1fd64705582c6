package io.gallero.sdk.exceptions.check

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Check recognizer models dependency "sdk-check-assets" is missing.
 */
class CheckRecognizerGradleDependencyException : GradleDependencyException("Check recognizer models", "sdk-check-assets")
