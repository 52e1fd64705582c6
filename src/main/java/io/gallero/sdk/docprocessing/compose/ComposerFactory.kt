/*
 * Declares how a composer is chosen per document, and supplies a fallback composer whose every
 * compose call fails with IOException.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document

import java.io.IOException

interface ComposerFactory {

    fun composerForDocument(document: Document): Composer

    class DummyComposer : Composer {

        override fun composeDocument(document: Document, input: PdfRendererInput, config: ComposerConfig) {
            throw IOException("Dummy composer")
        }
    }
}
