/*
 * Picks a composer per document: names ending in ".jpg" (case-sensitive) get the JPEG copier and
 * all others the PDF builder, but any document whose size is above zero gets a DummyComposer that
 * throws when used.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document

internal class BaseComposerFactory(
        private val simpleComposer: SimpleComposer,
        private val jpegComposer: JpegComposer
) : ComposerFactory {
    override fun composerForDocument(document: Document): Composer {
        if (document.name.endsWith(".jpg"))
            return composerForJpeg(document)
        return composerForSimple(document)
    }

    private fun composerForJpeg(document: Document) = when (document.size > 0) {
        true -> ComposerFactory.DummyComposer()
        else -> jpegComposer
    }

    private fun composerForSimple(document: Document) = when (document.size > 0) {
        true -> ComposerFactory.DummyComposer()
        else -> simpleComposer
    }
}
