/*
 * Adds OCR text to a document during composition, but only when the OCR feature is licensed.
 * composeDocument first checks that OCR language blobs exist. It then turns the renderer input
 * into an OCR input and drives the OCR PDF renderer page by page. At the end it writes the text
 * and DONE status onto the document. An IOException anywhere on that path hands the same document
 * and input to the simple composer instead.
 */
package io.gallero.sdk.ocr.process.compose

import android.os.SystemClock
import io.gallero.sap.SapManager
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.docprocessing.compose.Composer
import io.gallero.sdk.docprocessing.compose.ComposerConfig
import io.gallero.sdk.docprocessing.compose.PdfRendererInput
import io.gallero.sdk.docprocessing.compose.PdfRendererPagesInput
import io.gallero.sdk.docprocessing.compose.PdfRendererUriInput
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.ocr.OcrBlobException
import io.gallero.sdk.ocr.intelligence.OcrInput
import io.gallero.sdk.ocr.intelligence.OcrPagesInput
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.OcrUrisInput
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sap.SapFeature
import java.io.IOException

class OcrComposer(
    private val blobManager: BlobManager,
    private val pdfRenderer: OcrPdfRenderer,
    private val simpleComposer: SimpleComposer,
    private val sapManager: SapManager,
    private val ocrSettings: OcrSettings
) : Composer {

    private val logger: Logger = LoggerProvider.getLogger()

    override fun composeDocument(document: Document, input: PdfRendererInput, config: ComposerConfig) {
        // Without an OCR license the method returns before touching the document, so neither OCR
        // nor the simple composer runs.
        if (!sapManager.checkFeatureLicense(SapFeature.OCR)) return
        try {
            // elapsedRealtime is monotonic, so the measured duration is unaffected by wall-clock
            // changes.
            val ocrStartedMillis = SystemClock.elapsedRealtime()
            val availableLanguages = blobManager.getAllLanguagesWithAvailableOcrBlobs()
            // With no language blobs OCR cannot run, so this stops with an exception instead of
            // rendering with an empty language set.
            if (availableLanguages.isEmpty()) {
                logger.d(LOGGER_TAG, "OCR languages blobs are not available - abort OCR")
                throw OcrBlobException("OCR languages blobs are not available")
            }
            val detectedText = recognizeDocumentText(document, input, availableLanguages)
            // Status and text are stored only after every page has rendered, so a failure midway
            // leaves the document's OCR fields unchanged.
            storeDetectedText(document, detectedText)
            logElapsedTime(document, ocrStartedMillis)
        } catch (e: IOException) {
            // Falls back to composing the document without OCR, reusing the same document and
            // input.
            simpleComposer.composeDocument(document, input)
        }
    }

    @Throws(IOException::class)
    private fun recognizeDocumentText(
        document: Document,
        input: PdfRendererInput,
        availableLanguages: Set<Language>
    ): String {
        // Any IOException from rendering passes up unchanged to composeDocument, which catches it
        // there.
        val detectedText = startOcr(document, input, availableLanguages)
        return detectedText
    }

    /**
     * Store detected text in document
     *
     * @param document     document to store all data in
     * @param detectedText detected text
     */
    private fun storeDetectedText(
        document: Document,
        detectedText: String
    ) {
        document.ocrStatus = OcrStatus.DONE
        document.ocrText = detectedText
        logDocumentLanguage(document)
    }

    private fun logElapsedTime(
        document: Document,
        ocrStartedMillis: Long
    ) {
        // Timing is logged only when the document has a language; for example, 2500 ms elapsed
        // gives 2500 / 1000.0f = 2.5 sec.
        if (document.language == null) return
        val ocrStopMillis = SystemClock.elapsedRealtime()
        val elapsedSeconds = (ocrStopMillis - ocrStartedMillis) / 1000.0f
        logger.d(LOGGER_TAG, "Ocr total: $elapsedSeconds sec")
    }

    private fun logDocumentLanguage(document: Document) {
        if (document.language == null) return
        logger.d(LOGGER_TAG, "Document language assigned: " + document.language?.ocrBlobLanguageTag)
    }

    /**
     * Start OCR
     *
     * @param document documnet
     * @param availableOcrLanguages languages that are avalable for OCR
     */
    @Throws(IOException::class)
    private fun startOcr(
        document: Document,
        input: PdfRendererInput,
        availableOcrLanguages: Set<Language>
    ): String {
        logger.d(LOGGER_TAG, "Starting OCR with languages: $availableOcrLanguages")
        val detectedText = renderDetectedText(document, input, availableOcrLanguages)
        return detectedText
    }

    /**
     * Render detected text
     *
     * @param document              document to OCR
     * @param availableOcrLanguages languages for OCR
     * @return detected text in document
     */
    @Throws(IOException::class)
    private fun renderDetectedText(
        document: Document,
        input: PdfRendererInput,
        availableOcrLanguages: Set<Language>
    ): String {
        // The when has no else, so PdfRendererInput must be sealed with just these two subtypes; a
        // new subtype stops this from compiling until it gets a branch. URI input carries its
        // encryption flag over to the OCR input.
        val ocrInput: OcrInput = when(input) {
            is PdfRendererUriInput -> {
                OcrUrisInput(input.uris, input.inputEncrypted)
            }
            is PdfRendererPagesInput -> {
                OcrPagesInput(input.pages)
            }
        }
        // Each renderNextPage call advances one page and returns false when none remain;
        // detectedText is read after each page for logging and after the loop as the result.
        val renderer = pdfRenderer.startRender(document, ocrInput, availableOcrLanguages, ocrSettings)
        try {
            while (renderer.renderNextPage()) {
                logger.d(LOGGER_TAG, "Page rendered: " + renderer.detectedText)
            }
            return renderer.detectedText
        } finally {
            renderer.recycle()
        }
    }

    companion object {
        private const val LOGGER_TAG = "OCR"
    }
}
