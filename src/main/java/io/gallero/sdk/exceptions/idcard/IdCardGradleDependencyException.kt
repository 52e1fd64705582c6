/*
 * GradleDependencyException with fixed arguments naming ID Card models and sdk-idcard-assets.
 */
package io.gallero.sdk.exceptions.idcard

import io.gallero.sdk.exceptions.base.GradleDependencyException

class IdCardGradleDependencyException : GradleDependencyException("ID Card scanner models", "sdk-idcard-assets")
