/*
 * GradleDependencyException with fixed arguments naming DC scanner models and sdk-dc-assets.
 */
package io.gallero.sdk.exceptions.dc

import io.gallero.sdk.exceptions.base.GradleDependencyException

class DCGradleDependencyException : GradleDependencyException("DC scanner models", "sdk-dc-assets")
