package io.gallero.sdk.exceptions.generictext

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Text recognizer models dependency "sdk-generictext-assets" is missing.
 */
class TextRecognizerGradleDependencyException : GradleDependencyException("Text recognizer models", "sdk-generictext-assets")
