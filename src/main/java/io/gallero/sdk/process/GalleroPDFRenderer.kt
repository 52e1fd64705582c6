/*
 * Builds PDF files either from image URIs or from existing pages, and returns null when the PDF
 * creation feature is not licensed. On the image path, content-scheme URIs are copied into
 * temporary JPEG files in a cache directory. Those copies join the file-scheme URIs in the
 * composer call, are deleted afterwards, and the stored PDF is then looked up by its generated id
 * and name. On the page path, a single draft is extracted and processed, and its thumbnail is
 * cleaned up before the document file is returned.
 */
package io.gallero.sdk.process

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import io.gallero.sap.SapManager
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.compose.PdfConfig
import io.gallero.sdk.docprocessing.compose.PdfRendererUriInput
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.SnappingDraft
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.FileChooserUtils
import io.gallero.sdk.util.FileUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import io.gallero.sap.SapFeature

internal class GalleroPDFRenderer(
    private val context: Context,
    private val fileIOProcessor: FileIOProcessor,
    private val documentDraftExtractor: DocumentDraftExtractor,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val documentProcessor: DocumentProcessor,
    private val simpleComposer: SimpleComposer,
    private val cleaner: Cleaner,
    private val sapManager: SapManager
) : PDFRenderer {

    companion object {
        private const val CACHE_DIR = "galleroPdfRenderer"
    }

    /**
     * Copies each content-scheme URI into a new randomly named .jpg file under CACHE_DIR, skipping
     * every other scheme. The result can therefore be shorter than the input. An IOException is
     * thrown if either the input stream or the output stream can't be opened.
     */
    @Throws(IOException::class)
    private fun getFilesFromContentUri(imageFileUris: List<Uri>): List<File> =
        imageFileUris.filter { it.scheme.equals("content", false) }
            .map {
                val inputStream = context.contentResolver
                    .openInputStream(it)
                    ?: throw IOException(
                        "Can't get input stream from content uri ${it.path}"
                    )

                val dir = FileUtils.getExternalCacheDirOrShowError(context, CACHE_DIR)
                val file = File(dir, "${UUID.randomUUID()}.jpg")
                file.createNewFile()
                val outputStream = fileIOProcessor.openFileOutputStream(file)
                outputStream?.let {
                    saveStreamToFile(it, inputStream)
                } ?: throw IOException("Can't create output stream for temporary image file ${file.path}")
                file
            }

    /**
     * Reads the whole input into memory before writing. The output stream is closed by use even if
     * the write fails.
     */
    @Throws(IOException::class)
    private fun saveStreamToFile(fileOutputStream: OutputStream, inputStream: InputStream) {
        fileOutputStream.use { fos ->
            fos.write(inputStream.readBytes())
        }
    }

    @Throws(IOException::class)
    override fun renderDocumentFromImages(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        pageSize: PDFPageSize
    ): File? {
        if (!sapManager.checkFeatureLicense(SapFeature.PDFCreation)) {
            return null
        }

        val fileUris = getFilesFromContentUri(imageFileUris)
        val tempUris = fileUris.map { Uri.fromFile(it) }
        // File URIs come first and the temporary copies follow, so mixed input is reordered. For
        // example, [content A, file B] gives pages B, A. URIs with any other scheme are left out
        // of the PDF.
        val allUris = imageFileUris.filter { it.scheme.equals("file", false) } + tempUris

        // The id and the name are the same random "<uuid>.pdf" string, and the lookup on the last
        // line relies on that pair.
        val document = Document().apply {
            val name = "${UUID.randomUUID()}.pdf"
            this.name = name
            this.id = name
            this.pagesCount = allUris.count()
        }

        simpleComposer.composeDocument(
            document,
            PdfRendererUriInput(allUris.map { File(FileChooserUtils.getPath(context, it)).toUri() }, sourceFilesEncrypted),
            PdfConfig(pageSize)
        )

        // Only the temporary copies are deleted; files reached through file-scheme URIs are left
        // untouched.
        fileUris.forEach { it.delete() }

        return documentStoreStrategy.getDocumentFile(document.id, document.name)
    }

    override fun renderDocumentFromPages(pages: List<Page>, pageSize: PDFPageSize): File? {
        if (!sapManager.checkFeatureLicense(SapFeature.PDFCreation)) {
            return null
        }

        val draft = SnappingDraft(pages.toMutableList()).apply {
            documentName = UUID.randomUUID().toString()
        }
        // Only the first extracted draft is used, and an empty result list throws
        // IndexOutOfBoundsException.
        val docDraft = documentDraftExtractor.extract(draft)[0].apply {
            this.pageSize = pageSize
        }

        // When processDocument returns null, the cleanup is skipped and null is returned.
        val result = documentProcessor.processDocument(docDraft)?.apply {
            cleaner.cleanUpDocumentThumbnail(document)
        }

        return result?.documentFile
    }
}
