/*
 * Writes a document's content from page or URI input, optionally configured.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document

interface Composer {

    fun composeDocument(document: Document, input: PdfRendererInput, config: ComposerConfig = DummyConfig())
}
