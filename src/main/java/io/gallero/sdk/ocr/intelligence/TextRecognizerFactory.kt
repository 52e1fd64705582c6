/*
 * Chooses an OCR strategy for each request and binds it to that request's input. Requests that
 * want a PDF get the sandwiching performer, which renders pages with text into the given
 * document's file and falls back to plain composing. Requests without a PDF, and single bitmaps,
 * get the Tesseract-only performer, which returns text and blocks with no file. Each call builds a
 * new performer from the shared injected collaborators and wraps it in a TextRecognizer.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sap.SapManager
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.ocr.process.TextRecognizer
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor

class TextRecognizerFactory(
    private val sapManager: SapManager,
    private val pdfRenderer: OcrPdfRenderer,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val simpleComposer: SimpleComposer,
    private val blobStoreStrategy: BlobStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,
    private val ocrSettings: OcrSettings,
    private val bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer,
) : TextRecognition {

    /**
     * A bitmap gets only the text-only performer; the sandwiching performer's composer fallback
     * throws on bitmap input.
     */
    override fun onBitmap(bitmap: Bitmap, languages: Set<Language>): TextRecognizer {
        return TextRecognizer(
            SimpleOcrPerformer(
                sapManager, languages, blobStoreStrategy, pageFileStorage,
                fileIOProcessor, ocrSettings, bitmapBinarizer, OcrBitmapInput(bitmap)
            )
        )
    }

    override fun withPDF(
        document: Document, pages: List<Page>,
        languages: Set<Language>
    ): TextRecognizer {
        // The document is handed to the performer, and a successful run writes the joined OCR text
        // and a DONE status onto it.
        return TextRecognizer(
            SandwichingPdfOcrPerformer(
                sapManager, pdfRenderer,
                languages, documentStoreStrategy, simpleComposer, ocrSettings, document, OcrPagesInput(pages)
            )
        )
    }

    override fun withoutPDF(pages: List<Page>, languages: Set<Language>): TextRecognizer {
        return TextRecognizer(
            SimpleOcrPerformer(
                sapManager, languages, blobStoreStrategy, pageFileStorage,
                fileIOProcessor, ocrSettings, bitmapBinarizer, OcrPagesInput(pages)
            )
        )
    }

    override fun withPDF(
        document: Document,
        uris: List<Uri>,
        encryptedInput: Boolean,
        languages: Set<Language>
    ): TextRecognizer {
        // encryptedInput travels with the URIs, so both the page renderer and the composer
        // fallback receive it along with the source files.
        return TextRecognizer(SandwichingPdfOcrPerformer(sapManager, pdfRenderer,
            languages, documentStoreStrategy, simpleComposer, ocrSettings, document,
            OcrUrisInput(uris, encryptedInput)))
    }

    override fun withoutPDF(
        uris: List<Uri>,
        encryptedInput: Boolean,
        languages: Set<Language>
    ): TextRecognizer {
        return TextRecognizer(SimpleOcrPerformer(sapManager, languages,
            blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings,
            bitmapBinarizer, OcrUrisInput(uris, encryptedInput)))
    }
}
