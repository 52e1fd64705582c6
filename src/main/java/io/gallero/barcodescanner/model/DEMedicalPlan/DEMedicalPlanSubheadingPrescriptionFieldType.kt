package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Kind of a DEMedicalPlanSubheadingPrescriptionField; the native parser names it, and it is parceled by name. The code names
 * no constant of its own.
 */
enum class DEMedicalPlanSubheadingPrescriptionFieldType
