package io.gallero.sdk.exceptions.ocr

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Common OCR models dependency "sdk-ocr-assets" is missing.
 */
class CommonOCRGradleDependencyException : GradleDependencyException("Common OCR models", "sdk-ocr-assets")
