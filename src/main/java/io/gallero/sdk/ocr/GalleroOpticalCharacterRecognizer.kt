/*
 * Recognizes text through TextRecognition, optionally producing a PDF, from a bitmap, stored pages
 * or image URIs. Every recognize method first checks that all requested languages have installed
 * OCR blobs and throws before any recognition work if one is missing. It then builds the matching
 * TextRecognition request and runs recognize. The URI variants first resolve the given URIs to
 * file paths. The PDF variants create a fresh Document for each call.
 */
package io.gallero.sdk.ocr

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.FileChooserUtils
import java.io.File
import java.io.IOException
import java.util.UUID

internal class GalleroOpticalCharacterRecognizer(private val context: Context,
                                                 private val textRecognition: TextRecognition,
                                                 private val blobManager: BlobManager) : OpticalCharacterRecognizer {

    /**
     * Each call yields a new Document with a random UUID id, a name made from that id plus ".pdf",
     * and status PENDING.
     */
    private fun createDocument() = Document().apply {
        id = UUID.randomUUID().toString()
        name = "$id.pdf"
        ocrStatus = OcrStatus.PENDING
    }

    @Throws(IOException::class)
    override fun recognizeTextFromBitmap(bitmap: Bitmap, languages: Set<Language>): OcrResult {
        this.checkLanguagesInstalled(languages)
        return textRecognition.onBitmap(bitmap, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextFromPages(pages: List<Page>, languages: Set<Language>): OcrResult {
        this.checkLanguagesInstalled(languages)
        return textRecognition.withoutPDF(pages, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextFromUris(imageFileUris: List<Uri>,
                                       sourceFilesEncrypted: Boolean,
                                       languages: Set<Language>): OcrResult {
        this.checkLanguagesInstalled(languages)
        // Resolve the given URIs to file URIs
        val convertedUris = imageFileUris.map { File(FileChooserUtils.getPath(context, it)) }.map { Uri.fromFile(it) }
        return textRecognition.withoutPDF(convertedUris, sourceFilesEncrypted, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextWithPdfFromPages(pages: List<Page>, pageSize: PDFPageSize, languages: Set<Language>): OcrResult {
        this.checkLanguagesInstalled(languages)
        return textRecognition.withPDF(createDocument(), pages, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextWithPdfFromUris(imageFileUris: List<Uri>,
                                              sourceFilesEncrypted: Boolean,
                                              pageSize: PDFPageSize,
                                              languages: Set<Language>): OcrResult {
        this.checkLanguagesInstalled(languages)
        // Resolve the given URIs to file URIs
        val convertedUris = imageFileUris.map { File(FileChooserUtils.getPath(context, it)) }.map { Uri.fromFile(it) }
        return textRecognition.withPDF(createDocument(), convertedUris, sourceFilesEncrypted, languages).recognize()
    }

    private fun checkLanguagesInstalled(languages: Set<Language>) {
        // The difference holds requested languages that have no installed blobs; if two are
        // requested and only one is installed, the other remains and the exception names it. An
        // empty request always passes.
        val difference = languages.subtract(this.getInstalledLanguages())
        if (difference.isNotEmpty()) {
            throw LanguageNotFoundException("$difference Provided set of languages was not presented on device")
        }
    }

    /**
     * Installed languages are read from the blob manager on every call, so each language check
     * sees the current set of OCR blobs.
     */
    override fun getInstalledLanguages(): Set<Language> {
        return blobManager.getAllLanguagesWithAvailableOcrBlobs()
    }

    @Throws(BlobsDirectoryException::class)
    override fun getLanguageDataPath(): File {
        // The directory comes from the blob manager and may raise BlobsDirectoryException.
        return blobManager.ocrBlobsDirectory
    }
}
