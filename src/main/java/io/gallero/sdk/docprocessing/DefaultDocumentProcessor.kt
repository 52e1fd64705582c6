/*
 * Composes a document from a draft and reports it as processed. The store strategy makes sure the
 * document's directory exists, the factory picks a composer for that document, and the composer
 * writes the draft's pages at the draft's PDF page size. Only after composing returns is the
 * monitor told, and the result pairs the document and pages with the file the store strategy names
 * for it.
 */
package io.gallero.sdk.docprocessing

import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.PdfConfig
import io.gallero.sdk.docprocessing.compose.PdfRendererPagesInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.log.LoggerProvider

class DefaultDocumentProcessor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val composerFactory: ComposerFactory,
    private val documentProcessorMonitor: ProcessorMonitor<Document>
) : DocumentProcessor {

    private val logger = LoggerProvider.getLogger()

    private fun composeDocumentPages(document: Document, pages: List<Page>, pdfSize: PDFPageSize) {
        // Runs before the composer is chosen or called, so the document's directory exists by the
        // time composing starts.
        documentStoreStrategy.ensureDocumentDirectory(document.id)
        val composer = composerFactory.composerForDocument(document)
        logger.d("Processing", "(${document.name}) Using composer: ${composer.javaClass.simpleName}")
        composer.composeDocument(document, PdfRendererPagesInput(pages), PdfConfig(pdfSize))
    }

    override fun processDocument(documentDraft: DocumentDraft) = documentDraft.document.let { document ->
        composeDocumentPages(document, documentDraft.pages, documentDraft.pageSize)
        // Must follow composing: a DocumentProcessorMonitor reads the composed file's length here,
        // which would be wrong before the file is written.
        documentProcessorMonitor.onProcessed(document)
        // The file is looked up by the same id and name the monitor uses, so both refer to one
        // file.
        DocumentProcessingResult(
            document,
            documentDraft.pages,
            documentStoreStrategy.getDocumentFile(document.id, document.name))
    }
}
