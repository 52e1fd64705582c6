package io.gallero.sdk.exceptions.blurestimator

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the Blur estimator models dependency "sdk-blur-estimator-assets" is missing.
 */
class BlurEstimatorGradleDependencyException : GradleDependencyException("Blur estimator models", "sdk-blur-estimator-assets")
