package io.gallero.sdk.exceptions.document

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Document detector models dependency "sdk-docdetection-assets" is missing.
 */
class DocumentDetectorGradleDependencyException : GradleDependencyException("Document detector models", "sdk-docdetection-assets")
