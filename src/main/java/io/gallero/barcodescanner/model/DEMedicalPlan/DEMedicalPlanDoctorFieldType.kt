package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Kind of a DEMedicalPlanDoctorField; the native parser names it, and it is parceled by name. The code names
 * no constant of its own.
 */
enum class DEMedicalPlanDoctorFieldType
