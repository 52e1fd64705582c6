package io.gallero.sdk.exceptions.mc

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Medical certificate recognizer models dependency "sdk-mc-assets" is missing.
 */
class MedicalCertificateGradleDependencyException : GradleDependencyException("Medical certificate recognizer models", "sdk-mc-assets")
