/*
 * Parcelable crop step that carries the polygon of corner points.
 */
package io.gallero.sdk.process

import android.graphics.PointF
import kotlinx.parcelize.Parcelize

@Parcelize
data class CropOperation(
        val polygon: List<PointF>,
) : Operation(OperationType.CROP)
