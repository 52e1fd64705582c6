/*
 * Lists image rotations in quarter turns with their degree values and steps them clockwise. Any
 * degree value other than 0, 90, 180, 270 or 360 throws IllegalStateException.
 */
package io.gallero.sdk.entity

/**
 * The rotation of a image
 */
enum class RotationType(val degrees: Int) {
	ROTATION_0(0),
	ROTATION_90(90),
	ROTATION_180(180),
	ROTATION_270(270),
	ROTATION_360(360);

	companion object {
		@JvmStatic
		fun getByDegrees(degrees: Int): RotationType = RotationType.values().find { it.degrees == degrees }
				?: throw IllegalStateException("no rottation type for: $degrees")

		@JvmStatic
		fun rotateClockwise(type: RotationType): RotationType = when (type) {
			ROTATION_0 -> ROTATION_90
			ROTATION_90 -> ROTATION_180
			ROTATION_180 -> ROTATION_270
			ROTATION_270 -> ROTATION_360
			// 360 is treated as a full turn, so the next clockwise step is 90.
			ROTATION_360 -> ROTATION_90
		}
	}
}
