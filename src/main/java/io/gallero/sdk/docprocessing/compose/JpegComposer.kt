/*
 * Produces a document by copying one image file unchanged into the document's storage file, taken
 * either from a stored page or from a URI path; the config argument is ignored.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File

import org.apache.commons.io.FileUtils

class JpegComposer(private val documentStoreStrategy: DocumentStoreStrategy, private val pageFileStorage: PageFileStorage) : Composer {
    private val logger: Logger = LoggerProvider.logger

    override fun composeDocument(document: Document, input: PdfRendererInput, composerConfig: ComposerConfig) {
        // Any other count fails here with IllegalArgumentException, so empty or multi-page input
        // never reaches a copy.
        require(input.size == 1) { "Composer can only take 1 page" }
        when (input) {
            is PdfRendererPagesInput -> {
                copyPageToDocument(document, input.pages[0])
            }
            is PdfRendererUriInput -> {
                val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
                // A URI without a path is skipped, leaving no document file written and no error
                // raised.
                input.uris[0].path?.let {
                    FileUtils.copyFile(File(it), documentFile)
                }
            }
        }
    }

    private fun copyPageToDocument(document: Document, page: Page) {
        val pageToCopy = File(pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT).path)
        val originalPage = File(pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL).path)

        // The DOCUMENT-type image is preferred when present; otherwise the ORIGINAL one is used
        // without checking that it exists.
        val source = if (pageToCopy.exists()) pageToCopy else originalPage

        FileUtils.copyFile(source, documentStoreStrategy.getDocumentFile(document.id, document.name))
    }

}
