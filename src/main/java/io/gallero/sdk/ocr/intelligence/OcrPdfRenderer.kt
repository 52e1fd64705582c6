/*
 * Turns an input's images into one searchable PDF, one page per call, using Tesseract, and keeps
 * the recognized text, paragraphs, lines and words of the most recently rendered page. startRender
 * builds a PdfPageRenderer, whose init prepares the document directory, the OCR engine and the PDF
 * renderer. Each renderNextPage call loads the next image from URIs or stored pages, optionally
 * binarizes it, adds it to the document and gathers result blocks. The first call begins the
 * document and the call for the last page ends it; with encryption the finished PDF bytes are
 * written through the file processor. recycle releases the cache and native resources when
 * rendering is done.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils

import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.ReadFile
import com.googlecode.tesseract.android.ResultIterator
import com.googlecode.tesseract.android.TessBaseAPI
import com.googlecode.tesseract.android.TessPdfRenderer

import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.ocr.process.OcrResultBlock
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor

import java.io.File
import java.io.IOException
import java.util.UUID

import io.gallero.sdk.util.FileUtils

/**
 * Tesseract's PDF renderer
 */
class OcrPdfRenderer(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageFileStorage,
        private val blobStoreStrategy: BlobStoreStrategy,
        private val bitmapBinarizer: BitmapBinarizer,
        private val fileIOProcessor: FileIOProcessor,
        private val composerCache: ComposerCache
) {

    companion object {
        /**
         * Appended to the name of the temporary copy of a page image that is placed in the
         * composer cache directory and passed to the renderer as the visible page image.
         */
        const val PDF_TEMP_IMAGE_FILE_SUFFIX = "_pdf_image"
    }

    /**
     * Iterates over the input pages and renders them into a PDF one by one.
     */
    interface RenderIterator {
        /**
         * The detected values cover only the page rendered by the latest renderNextPage call,
         * because each call clears them first.
         */
        val detectedText: String
        val detectedParagraphs: List<OcrResultBlock>
        val detectedLines: List<OcrResultBlock>
        val detectedWords: List<OcrResultBlock>
        val lastProcessedPosition: Int

        /**
         * Renders the next page of the input document into a PDF
         * @return [Boolean] true if a page was rendered, false if there are no more pages
         */
        @Throws(IOException::class)
        fun renderNextPage(): Boolean
        /**
         * Clears the composer cache and ends the native engine and renderer, so the iterator
         * cannot render any more pages afterwards.
         */
        fun recycle()
    }
    /**
     *Starts the PDF rendering process
     *@param document The original document instance
     *@param ocrInput: wrapper for the data out of which the text should be recognized
     *@param languages: list of languages that should be used in OCR.
     *@param ocrSettings: configuration of the OCR pipeline
     */
    fun startRender(document: Document, ocrInput: OcrInput, languages: Collection<Language>, ocrSettings: OcrSettings): RenderIterator {
        return PdfPageRenderer(document, ocrInput, languages, ocrSettings)
    }

    /**
     * Plugin interface for the image binarization process
     */
    interface BitmapBinarizer {
        /**
         * renderImageFile calls this with recycle set to false, because the source bitmap is still
         * needed later as the visible page image.
         */
        fun binarizeBitmap(bitmap: Bitmap, recycle: Boolean) : Bitmap
    }

    /**
     * Inner class, so it can reach the outer renderer's storage, binarizer, file processor and
     * cache.
     */
    inner class PdfPageRenderer(document: Document, private val ocrInput: OcrInput, languages: Collection<Language>, private val ocrSettings: OcrSettings) : RenderIterator {
        val documentFile: File
        private val tessBaseAPI: TessBaseAPI
        private val tessPdfRenderer: TessPdfRenderer

        var detectedTextBuilder = StringBuilder()
        private var paragraphs: MutableList<OcrResultBlock> = ArrayList()
        private var lines: MutableList<OcrResultBlock> = ArrayList()
        private var words: MutableList<OcrResultBlock> = ArrayList()
        /**
         * Index of the next page to render, which is also the number of pages rendered so far.
         */
        private var pageIndex: Int = 0

        init {
            // Create document path if needed:
            val documentStorage = documentStoreStrategy.getDocumentDir(document.id)
            // The directory is created before the document file path is resolved, so the PDF can
            // be written into it.
            documentStorage.mkdirs()

            documentFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
            tessBaseAPI = createTessApi(Language.languageCodes(languages))
            // Without encryption, Tesseract writes the PDF itself to the path with its extension
            // removed. With encryption, no path is given and the output is read from the output
            // buffer.
            tessPdfRenderer = if (fileIOProcessor.getUseEncryption()) TessPdfRenderer(tessBaseAPI) else TessPdfRenderer(tessBaseAPI, FileUtils.removeExtension(documentFile.path))
        }

        private fun clearResults() {
            detectedTextBuilder = StringBuilder()
            paragraphs = ArrayList<OcrResultBlock>()
            lines = ArrayList<OcrResultBlock>()
            words = ArrayList<OcrResultBlock>()
        }

        override fun recycle() {
            composerCache.clear()
            tessBaseAPI.end()
            tessPdfRenderer.recycle()
        }

        @Throws(IOException::class)
        override fun renderNextPage(): Boolean {
            // Cleared even when the call returns false, so after the last page all detected
            // results are empty.
            clearResults()

            if (pageIndex == 0) {
                tessBaseAPI.beginDocument(tessPdfRenderer)
            }

            // Example with three pages: the first three calls return true and the fourth returns
            // false.
            if (pageIndex >= ocrInput.size) {
                // No more pages.
                return false
            }

            when (ocrInput) {
                is OcrUrisInput -> {
                    val uri = ocrInput.uris.get(pageIndex)
                    // encryptedInput decides whether the image is read through the file processor
                    // or decoded directly.
                    renderUri(uri, ocrInput.encryptedInput)
                }
                is OcrPagesInput -> {
                    val page = ocrInput.pages.get(pageIndex)
                    renderPage(page)
                }
                is OcrBitmapInput -> {
                    // Bitmap input is rejected only here, on the first render call, and not in
                    // startRender. pageIndex does not advance.
                    throw IOException("OcrPdfRecognizer doesn't support Bitmap as an input source!")
                }
            }

            // With three pages, the document is ended on the call where pageIndex is 2, which is
            // the third and final successful call.
            if (pageIndex == ocrInput.size - 1) {
                tessBaseAPI.endDocument(tessPdfRenderer)
                if(fileIOProcessor.getUseEncryption()) {
                    // The PDF is held in memory when encryption is on, so its bytes are fetched
                    // from the renderer's buffer and written through the file processor.
                    fileIOProcessor.write(tessBaseAPI.getOutputBuffer(tessPdfRenderer), documentFile)
                }
            }
            pageIndex++
            return true
        }

        private fun createTessApi(languageCodes: List<String>): TessBaseAPI {
            val api = TessBaseAPI()
            // Languages are joined with '+' (for example eng and deu become "eng+deu"). The OCR
            // data directory is passed as the engine's data path.
            if (!api.init(blobStoreStrategy.getOcrDataDirectory().toString(),
                    TextUtils.join("+", languageCodes))) {
                // Releases the native engine before throwing, so a failed init does not leak it.
                api.end()
                throw IOException("Cannot initialise OCR engine.")
            }
            // Sets automatic page segmentation with orientation and script detection.
            api.pageSegMode = TessBaseAPI.PageSegMode.PSM_AUTO_OSD
            return api
        }

        private fun renderPage(page: Page) {
            val documentImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.DOCUMENT).getPath())
            val originalImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.ORIGINAL).getPath())
            // Prefers the processed document image and falls back to the original image when no
            // processed file exists.
            val imageFile = if (!documentImageFile.exists()) originalImageFile else documentImageFile
            renderImageFile(imageFile, true, page.pageId)
        }

        private fun renderUri(fileURI: Uri, useFileIOProcessor: Boolean) {
            // URI inputs have no page ID, so a random UUID names any temporary copy.
            renderImageFile(File(fileURI.path), useFileIOProcessor, UUID.randomUUID().toString())
        }

        private fun renderImageFile(imageFile: File, useFileIOProcessor: Boolean, tempFileName: String) {
            // A missing image file is skipped without error, yet the call still counts the page
            // and returns true with empty results.
            if (!imageFile.exists()) {
                return
            }

            // A null result from the file processor raises BitmapAccessException. The direct
            // decode path has no such check.
            val bitmap = if (useFileIOProcessor) fileIOProcessor.readImage(imageFile)
                    ?: throw BitmapAccessException("Cannot decode an image for PDF page.") else BitmapFactory.decodeFile(imageFile.path)

            val imagePix: Pix
            if(ocrSettings.binarizeImage) {
                // The binarized image is what Tesseract recognizes, while the original bitmap
                // stays the visible image in the PDF.
                val binarizedBitmap = bitmapBinarizer.binarizeBitmap(bitmap,false)

                //get binarized bitmap
                //convert binarized bitmap to Pix
                imagePix= ReadFile.readBitmap(binarizedBitmap)!!
                binarizedBitmap.recycle()

                if(useFileIOProcessor && fileIOProcessor.getUseEncryption())    {
                    // With encryption, the original image is passed to the renderer in memory
                    // instead of as a file path.
                    val originalSource = ReadFile.readBitmap(bitmap)
                    tessBaseAPI.addPageToDocument(imagePix, originalSource, tessPdfRenderer)
                    originalSource?.recycle()
                }
                else {
                     // Without encryption, the original file is copied into the cache and the
                     // copy's path is given to the renderer. The copy is deleted once the page is
                     // added.
                     val tempImageFile = createTempImageFile(tempFileName, imageFile)
                    if (!tessBaseAPI.addPageToDocument(imagePix, tempImageFile.path, tessPdfRenderer)) {
                        throw Error("Failed to render document.")
                    }
                    FileUtils.deleteFile(tempImageFile)
                }
                bitmap.recycle()
            }
            else {
                // Without binarization, the same image is used both for recognition and as the
                // visible page.
                imagePix = ReadFile.readBitmap(bitmap)!!
                bitmap.recycle()
                if(useFileIOProcessor && fileIOProcessor.getUseEncryption()) {
                    // With encryption the image file path is not passed to the renderer.
                    tessBaseAPI.addPageToDocument(imagePix, "" ,tessPdfRenderer)
                }
                else {
                    tessBaseAPI.addPageToDocument(imagePix, imageFile.path, tessPdfRenderer)
                }
            }

            // addPageToDocument has already run recognition on the page, so the text and iterators
            // now reflect this page.
            detectedTextBuilder.append(tessBaseAPI.utF8Text)
            paragraphs.addAll(collectBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_PARA, OcrResultBlock.OcrResultBlockType.PARAGRAPH))
            lines.addAll(collectBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE, OcrResultBlock.OcrResultBlockType.LINE))
            words.addAll(collectBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_WORD, OcrResultBlock.OcrResultBlockType.WORD))

            imagePix.recycle()
        }

        /*
         *This method prepares the blocks of the extracted contents such as paragraphs, lines and word
         */
        private fun collectBlocks(tessBaseAPI: TessBaseAPI, pageIteratorLevel: Int, blockType: OcrResultBlock.OcrResultBlockType): MutableList<OcrResultBlock> {
            val blocks = ArrayList<OcrResultBlock>()
            // The thresholded image's size is used to normalize bounding boxes, and it is recycled
            // after collecting.
            val thresholdedImage = tessBaseAPI.thresholdedImage
            val resultIterator = tessBaseAPI.resultIterator
            resultIterator.begin()
            // begin positions the iterator on the first element, so one block is added before next
            // is called. This means every page yields at least one block per level.
            blocks.add(createBlock(resultIterator, pageIteratorLevel, thresholdedImage, blockType))
            while (resultIterator.next(pageIteratorLevel)) {
                blocks.add(createBlock(resultIterator, pageIteratorLevel, thresholdedImage, blockType))
            }

            resultIterator.delete()
            thresholdedImage?.recycle()
            return blocks
        }

        private fun createBlock(resultIterator: ResultIterator, pageIteratorLevel: Int, thresholdedImage: Pix?,
                                blockType: OcrResultBlock.OcrResultBlockType): OcrResultBlock {
            val utf8Text = resultIterator.getUTF8Text(pageIteratorLevel)
            // Elements without text get an empty string.
            val text = utf8Text ?: ""
            val boundingBox = resultIterator.getBoundingBox(pageIteratorLevel)

            var rect = Rect()
            var normalized = RectF();

            // A bounding box with other than four values leaves both rectangles empty.
            if (boundingBox.size == 4)    {
                val left = boundingBox[0]
                val top = boundingBox[1]
                val right = boundingBox[2]
                val bottom = boundingBox[3]
                rect = Rect(left, top, right, bottom)
                if (thresholdedImage != null) {
                    // Example: left 100 on a thresholded width of 1000 gives 0.1. Without a
                    // thresholded image, the normalized rectangle stays empty.
                    normalized = RectF(left.toFloat() / thresholdedImage.width,
                            top.toFloat() / thresholdedImage.height,
                            right.toFloat() / thresholdedImage.width,
                            bottom.toFloat() / thresholdedImage.height)
                }
            }
            val confidence = resultIterator.confidence(pageIteratorLevel)
            return OcrResultBlock(text, normalized, rect, confidence, blockType)
        }

        private fun createTempImageFile(tempFileName: String, originFile: File): File {
            val cacheDir = composerCache.cacheDir
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // With a page ID of "p1", the suffix is "p1_pdf_image". createTempFile adds a unique
            // part after the "gallero_" prefix.
            val safeFileName = "${tempFileName}$PDF_TEMP_IMAGE_FILE_SUFFIX"

            val tempFile = File.createTempFile("gallero_", safeFileName, cacheDir)
            FileUtils.copyFile(originFile, tempFile)
            return tempFile
        }

        /**
         * Example: after the first successful call pageIndex is 1, so this returns 0. Before any
         * call it returns -1.
         */
        override val lastProcessedPosition: Int
            get() = pageIndex - 1

        /**
         * Returns the live list, which is replaced on the next render call.
         */
        override val detectedParagraphs: List<OcrResultBlock>
            get() = paragraphs
        override val detectedLines: List<OcrResultBlock>
            get() = lines
        override val detectedWords: List<OcrResultBlock>
            get() = words
        override val detectedText: String
            get() = detectedTextBuilder.toString()
    }
}
