package io.gallero.sdk.exceptions.genericdocument

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Generic document recognizer models dependency "sdk-genericdocument-assets" is missing.
 */
class GenericDocumentGradleDependencyException : GradleDependencyException("Generic document recognizer models", "sdk-genericdocument-assets")
