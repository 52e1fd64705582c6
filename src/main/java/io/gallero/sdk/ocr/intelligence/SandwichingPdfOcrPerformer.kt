/*
 * Produces an OCR'd PDF for a document. After a license check, a page renderer draws each page and
 * reports that page's detected text, paragraphs, lines and words. These are collected into an
 * OcrResult whose file is the stored document PDF, and the joined text of all pages is written
 * back onto the document with a DONE OCR status. A missing or empty language set aborts the run
 * with an exception. Any IOException from rendering leads to composing the document without text
 * through the simple composer, which returns the document and its file with no OCR pages.
 */
package io.gallero.sdk.ocr.intelligence

import android.os.SystemClock

import io.gallero.sap.SapManager
import io.gallero.sdk.docprocessing.compose.PdfRendererInput
import io.gallero.sdk.docprocessing.compose.PdfRendererPagesInput
import io.gallero.sdk.docprocessing.compose.PdfRendererUriInput
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.ocr.OcrBlobException
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.IOException

import io.gallero.sap.SapFeature

/**
 * Scenario:
 *  1. Render document pages using specific [OcrPdfRenderer], which also detects the text of the pages.
 *  2. On failure, compose the document with the [SimpleComposer] instead.
 */
class SandwichingPdfOcrPerformer(
    private val sapManager: SapManager,
    private val pdfRenderer: OcrPdfRenderer,
    private val languages: Set<Language>?,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val simpleComposer: SimpleComposer,
    private val config: OcrSettings,
    private val document: Document,
    private val ocrInput: OcrInput
) : OcrPerformer {

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Mutates the shared document in place and runs only after every page has rendered, so a
     * failed render leaves its status and text untouched.
     */
    private fun storeOcrText(document: Document, detectedText: String) {
        document.ocrStatus = OcrStatus.DONE
        document.ocrText = detectedText
        logLanguage(document)
    }

    @Throws(IOException::class)
    override fun recognize(): OcrResult {
        // Without an OCR license this empty result, with null document and file, is returned at
        // once, and neither the timer nor the fallback runs.
        var result = OcrResult(document = null, file = null, ocrPages = emptyList())
        if (!sapManager.checkFeatureLicense(SapFeature.OCR)) {
            return result
        }
        val ocrStartedMillis = SystemClock.elapsedRealtime()
        try {
            // This check runs before rendering so that renderPages can assert that languages is
            // non-null with !!. A null set and an empty set are treated alike.
            if (languages.isNullOrEmpty()) {
                logger.d(TAG, "OCR languages blobs are not available - abort OCR")
                throw OcrBlobException("OCR languages blobs are not available")
            }
            result = renderPages()
            // Page texts are joined with no separator, so pages with the text "ab" and "cd" store
            // "abcd".
            storeOcrText(document, result.ocrPages.map { it.text }.joinToString(""))
        } catch (ex: IOException) {
            // Bitmap input cannot be composed, so for it a new IOException is thrown from inside
            // this handler. That exception leaves recognize before the elapsed time is logged.
            logger.logException(ex)
            // in case of missing OCR blobs or error on rendering "sandwich PDF",
            // fall back to simple PDF composer.
            val internalInput: PdfRendererInput = when (ocrInput) {
                is OcrPagesInput ->
                    PdfRendererPagesInput(ocrInput.pages)
                is OcrBitmapInput -> throw IOException("Simple PDF composer doesn't support Bitmap input image!")
                is OcrUrisInput ->
                    PdfRendererUriInput(ocrInput.uris, ocrInput.encryptedInput)
            }

            // On fallback the result holds the composed document and its file, with no OCR pages.
            simpleComposer.composeDocument(document, internalInput)
            result = OcrResult(document, documentStoreStrategy.getDocumentFile(document.id, document.name), emptyList())
        }
        logElapsedTime(ocrStartedMillis)
        return result
    }

    private fun logLanguage(document: Document) {
        document.language?.let {
            logger.d(TAG, "Document language assigned: ${document.language?.ocrBlobLanguageTag}")
        }
    }

    @Throws(IOException::class)
    private fun renderPages(): OcrResult {
        logger.d(TAG, "Starting OCR with languages: $languages")
        // Each renderNextPage call that returns true makes the iterator's detected properties
        // describe the page just rendered, so they are read inside the loop before the next call.
        val iterator = pdfRenderer.startRender(document, ocrInput, languages!!, config)
        try {
            val ocrPages = mutableListOf<OcrResult.OCRPage>()
            while (iterator.renderNextPage()) {
                logger.d(TAG, "Page rendered: ${iterator.detectedText}")

                val ocrPage = OcrResult.OCRPage(
                    iterator.detectedText,
                    iterator.detectedParagraphs,
                    iterator.detectedLines,
                    iterator.detectedWords
                )

                ocrPages.add(ocrPage)
            }
            // The file is looked up only after the loop ends, once every page has been rendered.
            val resultPdfFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
            return OcrResult(document, resultPdfFile, ocrPages)
        } finally {
            // The iterator is recycled in finally, so the renderer's resources are released
            // whether rendering finishes or throws.
            iterator.recycle()
        }
    }

    private fun logElapsedTime(ocrStartedMillis: Long) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the difference. For
        // example, 2500 ms is logged as 2.5 sec.
        val elapsedTimeMillis = SystemClock.elapsedRealtime() - ocrStartedMillis
        logger.d(TAG, "Ocr total: ${elapsedTimeMillis / 1000f} sec")
    }

    companion object {
        private const val TAG = "OCR"
    }
}
