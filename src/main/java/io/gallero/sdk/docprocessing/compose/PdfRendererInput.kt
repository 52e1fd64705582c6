/*
 * Sealed, so composers' when blocks handle exactly two input kinds.
 */
package io.gallero.sdk.docprocessing.compose

sealed class PdfRendererInput {
    abstract val size: Int
}
