package io.gallero.sdk.exceptions.licenseplate

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Signals that the License plate scanner models dependency "sdk-licenseplate-assets" is missing.
 */
class LicensePlateGradleDependencyException : GradleDependencyException("License plate scanner models", "sdk-licenseplate-assets")
