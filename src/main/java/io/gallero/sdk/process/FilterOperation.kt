/*
 * Parcelable filter step that carries the chosen ImageFilterType.
 */
package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterOperation(
        val filterType: ImageFilterType,
) : Operation(OperationType.FILTER)
