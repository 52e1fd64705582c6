package io.gallero.sdk.exceptions.ehic

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the EHIC scanner models dependency "sdk-ehic-assets" is missing.
 */
class EhicGradleDependencyException : GradleDependencyException("EHIC scanner models", "sdk-ehic-assets")
