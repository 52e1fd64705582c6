/*
 * Builds a PDF document with one page per image it can read: writePages resolves each input to a
 * file, writeImagePage sizes the page and turns a PNG into a cached JPEG, and drawImageOnPage
 * centres the scaled image and emits its drawing operators. All pages build up in one writer that
 * is serialised to the document file only after the last page, and the cache is cleared after that
 * write.
 */
package io.gallero.sdk.docprocessing.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

import cd.j
import cd.m_2
import cd.n_2

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.persistence.fileio.BaseFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.pdf.PdfUtils

import java.io.File
import java.io.IOException
import java.io.InputStream

class SimpleComposer(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageFileStorage,
        private val composerCache: ComposerCache,
        private val fileIOProcessor: FileIOProcessor
) : Composer {

    override fun composeDocument(document: Document, input: PdfRendererInput, composerConfig: ComposerConfig) {
        // A document with non-zero size counts as already written, so composing twice fails
        // instead of overwriting.
        if (document.size > 0) {
            throw IOException("Document already exists")
        }

        val pdfWriter: m_2 = m_2()

        // Any config that is not a PdfConfig leaves the page size at FROM_IMAGE.
        val config = composerConfig as? PdfConfig

        writePages(pdfWriter, input, config?.pdfPageSize ?: PDFPageSize.FROM_IMAGE)

        writeDocumentFile(document, pdfWriter)
        // Removes the JPEGs made from PNG sources once the document file has been written.
        composerCache.clear()
    }

    private fun writePages(
        pdfWriter: m_2,
        input: PdfRendererInput,
        pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE
    ) {
        when (input) {
            is PdfRendererPagesInput -> {
                input.pages.forEach { page ->
                    val pageImage = pageImageFile(page)
                    writeImagePage(pageImage, true, pageSize, pdfWriter)
                }
            }
            is PdfRendererUriInput -> {
                // URIs whose path is null are skipped, so the PDF can have fewer pages than
                // input.size.
                input.uris.forEach { imageUri ->
                    imageUri.path?.let { path ->
                        writeImagePage(File(path), input.inputEncrypted, pageSize, pdfWriter)
                    }
                }
            }
        }
    }

    private fun writeImagePage(image: File, useFileIOProcessor: Boolean, pageSize: PDFPageSize, pdfWriter: m_2) {
        // Bounds come from the source file, before any PNG conversion, and feed the page-size
        // calculation.
        val bounds=readImageBounds(useFileIOProcessor, image)
        val adjustedBounds = PdfUtils.calculatePageBounds(pageSize, bounds, 0)
        val extension =
            image.extension

        // PNG sources are converted to JPEG in the cache directory before they are embedded:
        if (extension == CameraImageFormat.PNG.formatExtension.replace(".", "")) {
            val jpgFolder = composerCache.cacheDir

            if (!jpgFolder.exists()) {
                jpgFolder.mkdirs()
            }

            // The JPEG keeps the source's base name, with the PNG extension swapped for the JPG
            // one.
            val file = File(jpgFolder, "${image.name.removeSuffix(CameraImageFormat.PNG.formatExtension)}${CameraImageFormat.JPG.formatExtension}")

            // If the PNG cannot be decoded, the method returns without adding a page.
            val pngBmp = if (useFileIOProcessor) {
                fileIOProcessor.readImage(image)
            } else {
                BitmapFactory.decodeFile(image.path)
            } ?: return

            // Quality 100 keeps re-encoding loss low; since the processor writes the copy, it is
            // read back with useFileIOProcessor true.
            fileIOProcessor.writeImage(
                pngBmp,
                Bitmap.CompressFormat.JPEG,
                100,
                file
            )

            return drawImageOnPage(adjustedBounds, pdfWriter, file, useFileIOProcessor = true)
        } else {
            return drawImageOnPage(adjustedBounds, pdfWriter, image, useFileIOProcessor)
        }
    }

    private fun readImageBounds(
        useFileIOProcessor: Boolean,
        image: File
    ): Rect {
        return Rect().apply {
            val sizeOptions = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are decoded.
            sizeOptions.inJustDecodeBounds = true
            if (useFileIOProcessor) fileIOProcessor.readImage(image, sizeOptions)
            else BitmapFactory.decodeFile(image.path, sizeOptions)
            set(0, 0, sizeOptions.outWidth, sizeOptions.outHeight)
        }
    }

    private fun pageImageFile(page: Page): File {
        val pageToCopy = File(pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT).path)
        val originalPage = File(pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL).path)

        return if (pageToCopy.exists()) pageToCopy else originalPage
    }

    private fun drawImageOnPage(convertedBounds: RectF, pdfWriter: m_2, image: File, useFileIOProcessor: Boolean) {
        val bounds = convertedBounds
        val w = bounds.width().toInt()
        val h = bounds.height().toInt()

        with(pdfWriter) {
            // Start a new page of the given size and make it the current one
            c.also { contentCache ->
                val page = n_2(contentCache.a, w, h)
                contentCache.b.add(page)
                val cc = contentCache.e
                cc.n(page.b.o())
                cc.d.add(" ")
                d = page
            }

            a.n(d.b)
            c.a()

            val url = image.path
            val data = j(a, url, object : j.a_2 {
                override fun openInputStream(file: File): InputStream {
                    return if (useFileIOProcessor) {
                        val baseProcessor: BaseFileIOProcessor = fileIOProcessor
                        baseProcessor.openFileInputStream(file)
                    } else {
                        file.inputStream()
                    }
                }
            })
            val iw = data.d.toFloat()
            val ih = data.e.toFloat()
            val cm = Matrix()
            // angle stays 0, so both rotation matrices are identity and bw, bh equal w, h.
            var angle = 0f
            cm.setRotate(angle)
            val rotatedBounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
            cm.mapRect(rotatedBounds)
            val bw = rotatedBounds.width().toInt().toFloat()
            val bh = rotatedBounds.height().toInt().toFloat()
            val ratioIm = iw / ih
            val ratioPage = bw / bh
            // Fits the image inside the page while keeping its aspect ratio: a relatively wider
            // image is limited by width, otherwise by height. E.g. a 1000 by 2000 image on a 595
            // by 842 page has ratio 0.5 against 0.707, so scale is 842/2000 = 0.421, giving 421 by
            // 842.
            val scale = if (ratioIm > ratioPage) bw / iw else bh / ih
            val sw = (iw * scale).toInt()
            val sh = (ih * scale).toInt()
            // Centres the scaled image; in the example dx = (595 - 421) / 2 = 87 and dy = 0, with
            // integer division dropping any half unit.
            val dx = (w - sw) / 2
            val dy = (h - sh) / 2
            val imageTransform = Matrix().apply {
                setTranslate(dx.toFloat(), dy.toFloat())
            }

            val transformMatrix = Matrix().apply{
                val x0 = (sw / 2).toFloat()
                val y0 = (sh / 2).toFloat()
                setRotate(angle, x0, y0)
            }

            val scaleMatrix = Matrix().apply {
                // A PDF image is painted into a unit square, so scaling by sw and sh gives it its
                // size on the page.
                setScale(sw.toFloat(), sh.toFloat())
            }

            val currentPage = d

            // Reuse an image resource already registered on the page, otherwise register this one
            val existing = currentPage.d.find { r ->
                r.g == data.g
            }
            val resourceName = if (existing != null) {
                existing.f
            } else {
                currentPage.d.add(data)
                data.a()
                data.f
            }

            val sb = StringBuilder()
            // q and Q save and restore the graphics state, so these cm transforms affect only this
            // image and not later content.
            sb.append("q\n")
            // PDF applies the last cm to the image first: the unit square is scaled to sw by sh,
            // rotated about its centre, then shifted by dx, dy.
            sb.append(n_2.a(imageTransform)).append(" cm\n")
            sb.append(n_2.a(transformMatrix)).append(" cm\n")
            sb.append(n_2.a(scaleMatrix)).append(" cm\n")
            // Do paints the image resource named here with the combined transform.
            sb.append("$resourceName").append(" Do\n")
            sb.append("Q\n")

            currentPage.f.n(sb.toString())
        }
    }

    private fun writeDocumentFile(document: Document, pdfWriter: m_2) {
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
        // If the processor returns no stream, nothing is written and no error is raised; use
        // closes the stream after writing.
        fileIOProcessor.openFileOutputStream(documentFile)?.use { outputStream ->
            pdfWriter.a(outputStream)
            outputStream.flush()
        }
    }
}
