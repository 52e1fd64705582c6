package io.gallero.sap

/**
 * The license's evaluation state together with the engine's message about it.
 */
class LicenseStatus(@JvmField val evaluationState: EvaluationState, @JvmField val message: String)
