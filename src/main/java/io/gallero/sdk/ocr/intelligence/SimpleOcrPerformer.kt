/*
 * Runs Tesseract over images without producing a PDF. After the license check, it builds one
 * engine for all requested language codes and feeds it each input image: stored page images, image
 * files named by URIs (optionally decrypted) or a single bitmap, optionally binarized first. It
 * then reads back the full text plus paragraph, line and word blocks, each with pixel and
 * normalized boxes and a confidence. The result carries a new empty Document and no file. An
 * IOException is logged and yields the empty result instead, and the engine is ended once its
 * input is done, so each recognition creates its own engine.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.text.TextUtils

import com.googlecode.leptonica.android.Pix
import com.googlecode.tesseract.android.ResultIterator
import com.googlecode.tesseract.android.TessBaseAPI

import io.gallero.sap.SapManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.ocr.process.OcrResultBlock
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File
import java.io.IOException

import io.gallero.sap.SapFeature

class SimpleOcrPerformer(
    private val sapManager: SapManager,
    private val languages: Set<Language>,
    private val blobStoreStrategy: BlobStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,
    private val ocrSettings: OcrSettings,
    private val bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer,
    private val input: OcrInput
) : OcrPerformer {

    private val logger: Logger = LoggerProvider.getLogger()

    @Throws(IOException::class)
    private fun runOcr(input: OcrInput, availableLanguages: Set<Language>): OcrResult {
        logger.d("OCR", "Starting OCR with languages: $availableLanguages")
        return recognizeInput(input, availableLanguages)
    }

    override fun recognize(): OcrResult {
        // This value is returned unchanged both when the license check fails and when OCR throws
        // an IOException, so callers see a null document and file in both cases.
        var result = OcrResult(document = null, file = null, ocrPages = emptyList())
        if (!sapManager.checkFeatureLicense(SapFeature.OCR)) {
            return result
        }
        val ocrStartedMillis = SystemClock.elapsedRealtime()
        try {
            result = runOcr(input, languages)
        } catch (ex: IOException) {
            logger.logException(ex)
        }
        logElapsedTime(ocrStartedMillis)
        return result
    }

    @Throws(IOException::class)
    private fun recognizeInput(input: OcrInput, languages: Set<Language>): OcrResult {
        val languageCodes = Language.languageCodes(languages)
        val tessApi = createTessApi(languageCodes)

        // The when covers all three input kinds. Each branch ends the engine in its finally block,
        // so tessApi is unusable after this expression.
        val ocrPages: MutableList<OcrResult.OCRPage> = when (input) {
            is OcrPagesInput -> recognizePages(input, tessApi)
            is OcrBitmapInput -> recognizeBitmap(input, tessApi)
            is OcrUrisInput -> recognizeUris(input, tessApi)
        }
        // A fresh Document is returned rather than any stored one, and the file stays null because
        // no PDF is written.
        return OcrResult(document = Document(), file = null, ocrPages = ocrPages)
    }

    @Throws(SourceFileDoesNotExistException::class, BitmapAccessException::class)
    private fun recognizePages(input: OcrPagesInput, tessBaseAPI: TessBaseAPI): MutableList<OcrResult.OCRPage> {
        val ocrPages = mutableListOf<OcrResult.OCRPage>()
        try {
            // A page whose image file is missing is skipped without error, so the list can hold
            // fewer entries than input.pages and indices need not line up.
            for (page in input.pages) {
                val file = pageImageFile(page)
                if (file.exists()) {
                    // A file that exists but cannot be decoded aborts the whole batch rather than
                    // skipping that page.
                    val bitmap = pageFileStorage.getImage(file)
                        ?: throw BitmapAccessException("Cannot decode an image for PDF page.")
                    if (ocrSettings.binarizeImage) {
                        tessBaseAPI.setImage(bitmapBinarizer.binarizeBitmap(bitmap, true))
                    } else {
                        tessBaseAPI.setImage(bitmap)
                    }
                    // The bitmap decoded here is owned here and is recycled once it has been
                    // handed to the engine, before the page is read.
                    bitmap.recycle()

                    ocrPages.add(readPage(tessBaseAPI))
                }
            }
            return ocrPages
        } finally {
            // Ending the engine in finally releases it even when decoding fails partway through
            // the pages.
            tessBaseAPI.end()
        }
    }

    @Throws(IOException::class)
    private fun recognizeUris(input: OcrUrisInput, tessBaseAPI: TessBaseAPI): MutableList<OcrResult.OCRPage> {
        val ocrPages = mutableListOf<OcrResult.OCRPage>()
        try {
            for (uri in input.uris) {
                // A URI whose local file does not exist is skipped, just like a missing page
                // image.
                if (File(uri.path).exists()) {
                    val bitmap = if (input.encryptedInput) {
                        // Encrypted files go through the file processor, while plain ones are
                        // decoded directly. Both paths throw IOException on a null image, and
                        // recognize catches that exception.
                        fileIOProcessor.readImage(uri)
                            ?: throw IOException("Cannot decode an image for PDF page.")
                    } else {
                        // A failed decode throws here, as it does on the encrypted path.
                        BitmapFactory.decodeFile(uri.path)
                            ?: throw IOException("Cannot decode an image for PDF page.")
                    }
                    if (ocrSettings.binarizeImage) {
                        tessBaseAPI.setImage(bitmapBinarizer.binarizeBitmap(bitmap, true))
                    } else {
                        tessBaseAPI.setImage(bitmap)
                    }
                    bitmap.recycle()

                    ocrPages.add(readPage(tessBaseAPI))
                }
            }
            return ocrPages
        } finally {
            tessBaseAPI.end()
        }
    }

    /**
     * The caller's bitmap is never recycled here, unlike decoded page images, so it stays owned by
     * the caller. Note that the binarizer is called with false here, while the page and URI paths
     * pass true.
     */
    private fun recognizeBitmap(input: OcrBitmapInput, tessBaseAPI: TessBaseAPI): MutableList<OcrResult.OCRPage> {
        try {
            if (ocrSettings.binarizeImage) {
                tessBaseAPI.setImage(bitmapBinarizer.binarizeBitmap(input.bitmap, false))
            } else {
                tessBaseAPI.setImage(input.bitmap)
            }
            return mutableListOf(readPage(tessBaseAPI))
        } finally {
            tessBaseAPI.end()
        }
    }

    /**
     * The full text is read first, then three separate iterator passes collect paragraph, line and
     * word blocks from the same recognized image.
     */
    private fun readPage(tessBaseAPI: TessBaseAPI): OcrResult.OCRPage {
        val detectedText = tessBaseAPI.utF8Text
        val detectedParagraphs = readBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_PARA, OcrResultBlock.OcrResultBlockType.PARAGRAPH)
        val detectedLines = readBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE, OcrResultBlock.OcrResultBlockType.LINE)
        val detectedWords = readBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_WORD, OcrResultBlock.OcrResultBlockType.WORD)
        return OcrResult.OCRPage(detectedText, detectedParagraphs, detectedLines, detectedWords)
    }

    private fun readBlocks(
        tessBaseAPI: TessBaseAPI,
        pageIteratorLevel: Int,
        blockType: OcrResultBlock.OcrResultBlockType
    ): MutableList<OcrResultBlock> {
        val blocks = mutableListOf<OcrResultBlock>()
        val pix = tessBaseAPI.thresholdedImage
        val iterator = tessBaseAPI.resultIterator
        // The first block is read right after begin without a next check, so every pass returns at
        // least one block, even for an image without text; that block gets empty text when the
        // iterator gives null.
        iterator.begin()
        // First block:
        blocks.add(readBlock(iterator, pageIteratorLevel, pix, blockType))
        // Next blocks:
        while (iterator.next(pageIteratorLevel)) {
            blocks.add(readBlock(iterator, pageIteratorLevel, pix, blockType))
        }
        // Each pass fetches its own iterator and thresholded image and frees both here, after the
        // loop.
        iterator.delete()
        pix?.recycle()

        return blocks
    }

    private fun readBlock(
        resultIterator: ResultIterator,
        pageIteratorLevel: Int,
        thresholdedImage: Pix?,
        blockType: OcrResultBlock.OcrResultBlockType
    ): OcrResultBlock {
        val blockText = resultIterator.getUTF8Text(pageIteratorLevel) ?: ""
        val boundingBox = resultIterator.getBoundingBox(pageIteratorLevel)
        var boundingRect = Rect()
        var normalizedBoundingBox = RectF()
        // The box is read as left, top, right and bottom in pixels. Any other array length leaves
        // both rectangles empty.
        if (boundingBox.size == 4) {
            boundingRect = Rect(boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3])

            // Normalizing divides by the thresholded image size. For example, box (100, 50, 300,
            // 150) on a 1000 x 500 image gives (0.1, 0.1, 0.3, 0.3). Without that image, only the
            // pixel rectangle is filled.
            if (thresholdedImage != null) {
                normalizedBoundingBox = RectF(
                    boundingBox[0].toFloat() / thresholdedImage.width,
                    boundingBox[1].toFloat() / thresholdedImage.height,
                    boundingBox[2].toFloat() / thresholdedImage.width,
                    boundingBox[3].toFloat() / thresholdedImage.height
                )
            }
        }

        // Confidence is taken at the same iterator level as the text and box, so it describes this
        // block.
        val confidence = resultIterator.confidence(pageIteratorLevel)
        return OcrResultBlock(blockText, normalizedBoundingBox, boundingRect, confidence, blockType)
    }

    private fun pageImageFile(page: Page): File {
        val documentImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.DOCUMENT).path)
        val originalImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.ORIGINAL).path)
        // The processed document image is preferred. The original is returned even when it is
        // absent, leaving the existence check to the caller.
        return if (documentImageFile.exists()) documentImageFile
        else originalImageFile
    }

    private fun createTessApi(languageCodes: List<String>): TessBaseAPI {
        val tessBaseAPI = TessBaseAPI()
        // Language codes are joined with "+", so [eng, deu] becomes "eng+deu", and models are
        // loaded from the blob store's OCR data directory. A failed init ends the engine before
        // throwing.
        if (!tessBaseAPI.init(blobStoreStrategy.getOcrDataDirectory().toString(), TextUtils.join("+", languageCodes))) {
            tessBaseAPI.end()
            throw IOException("Cannot initialise OCR engine.")
        }
        // Automatic page segmentation with orientation and script detection lets the engine find
        // the text layout of whole pages without hints.
        tessBaseAPI.setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO_OSD)
        return tessBaseAPI
    }

    private fun logElapsedTime(ocrStartedMillis: Long) {
        val elapsedTimeMillis = SystemClock.elapsedRealtime() - ocrStartedMillis
        logger.d(TAG, "Ocr total: ${elapsedTimeMillis / 1000f} sec")
    }

    companion object {
        private const val TAG = "OCR"
    }

}
