package io.gallero.sdk.exceptions.base

/**
 * Signals that the assets dependency of a feature is missing from the app.
 */
open class GradleDependencyException(featureName: String, dependencyName: String) :
    RuntimeException("$featureName are missing. Please, add the dependency \"$dependencyName\".")
