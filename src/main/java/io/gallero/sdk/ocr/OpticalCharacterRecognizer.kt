package io.gallero.sdk.ocr

import android.graphics.Bitmap
import android.net.Uri
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import java.io.File
import java.io.IOException

/**
 * This recognizer is a set of methods providing an ability to
 * process and extract text from OCR from the [Page]s,
 * [Bitmap]s or [Uri]s and generate also an OCR PDF if needed.
 */
interface OpticalCharacterRecognizer {

    /**
     * Recognize text from [Page]s.
     * @param pages is a list of [Page].
     * @param languages is a set of expected [Language]s on images which should be recognized.
     * @return a [OcrResult].
     */
    @Throws(IOException::class)
    fun recognizeTextFromPages(pages: List<Page>, languages: Set<Language>): OcrResult

    /**
     * Recognize text from [Uri]s.
     * @param imageFileUris is a list of image [Uri]s.
     * @param sourceFilesEncrypted whether provided source files [imageFileUris] are encrypted or not.
     * @param languages is a set of expected [Language]s on images which should be recognized.
     * @return a [OcrResult].
     */
    @Throws(IOException::class)
    fun recognizeTextFromUris(imageFileUris: List<Uri>,
                              sourceFilesEncrypted: Boolean = false,
                              languages: Set<Language>): OcrResult

    /**
     * Recognize text from [Bitmap].
     * @return a [OcrResult].
     */
    @Throws(IOException::class)
    fun recognizeTextFromBitmap(bitmap: Bitmap, languages: Set<Language>): OcrResult

    /**
     * Recognize text from [Page]s and generate an OCR PDF.
     * @param pages is a list of [Page].
     * @param pageSize is a [PDFPageSize] of the result PDF.
     * @param languages is a set of expected [Language]s on images which should be recognized.
     * @return a [OcrResult].
     */
    @Throws(IOException::class)
    fun recognizeTextWithPdfFromPages(pages: List<Page>,
                                      pageSize: PDFPageSize,
                                      languages: Set<Language>): OcrResult

    /**
     * Recognize text from [Uri]s.
     * @param imageFileUris is a list of image [Uri]s.
     * @param sourceFilesEncrypted whether provided source files [imageFileUris] are encrypted or not.
     * @param pageSize is a [PDFPageSize] of the result PDF.
     * @param languages is a set of expected [Language]s on images which should be recognized.
     * @return a [OcrResult].
     */
    @Throws(IOException::class)
    fun recognizeTextWithPdfFromUris(imageFileUris: List<Uri>,
                                     sourceFilesEncrypted: Boolean = false,
                                     pageSize: PDFPageSize,
                                     languages: Set<Language>): OcrResult

    /**
     * Get all languages, which are installed on SDK
     * @return a set of installed [Language]s.
     */
    fun getInstalledLanguages(): Set<Language>

    /**
     * Get installed language data path.
     */
    @Throws(BlobsDirectoryException::class)
    fun getLanguageDataPath(): File
}
