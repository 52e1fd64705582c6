/*
 * Maps integer result codes to orientations: the two negative codes mark no result or low
 * confidence, and the others are rotations in degrees. getByCode reads a table built once, so 90
 * gives TEXT_ORIENTATION_ROTATED90, while 45 throws IllegalStateException.
 */
package io.gallero.textorientation.model

import android.util.SparseArray

enum class TextOrientation(val code: Int) {
  TEXT_ORIENTATION_NOTRECOGNIZED(-2),
  TEXT_ORIENTATION_LOWCONFIDENCE(-1),
  TEXT_ORIENTATION_NORMAL(0),
  TEXT_ORIENTATION_ROTATED90(90),
  TEXT_ORIENTATION_ROTATED180(180),
  TEXT_ORIENTATION_ROTATED270(270);

  companion object {
    private val orientationsByCode = SparseArray<TextOrientation>().apply {
      values().forEach { orientation ->
        put(orientation.code, orientation)
      }
    }

    @JvmStatic
    fun getByCode(code: Int): TextOrientation =
        orientationsByCode[code] ?: error("No TextOrientation type for code: $code")
  }
}
