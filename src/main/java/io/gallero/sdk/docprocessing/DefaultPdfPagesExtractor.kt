/*
 * Renders each page of a PDF file to a bitmap and either writes it as an image file in a given
 * folder or adds it to page storage, returning file URIs or page ids in page order. Both public
 * methods share one loop: check for cancellation, open the page, scale its size, render onto a
 * white bitmap, store it, close the page, recycle the bitmap and report progress. If cancellation
 * is seen, the loop stops, and after the renderer closes, everything stored so far is removed and
 * OperationCancelledException is thrown. An IOException while reading becomes a
 * PdfImportException.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.exceptions.docprocessing.PdfImportException
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.LongOperationCancelCallback
import io.gallero.sdk.util.ProgressCallback
import java.io.File
import java.io.IOException
import java.util.Locale

class DefaultPdfPagesExtractor(
    val pageFileStorage: PageFileStorage,
    val fileIOProcessor: FileIOProcessor
) : PdfPagesExtractor {

    override fun imageUrlsFromPdf(
        pdfFile: File,
        outputDir: File,
        prefix: String,
        compression: Bitmap.CompressFormat,
        quality: Int,
        scaling: Float,
        bitmapConfig: Bitmap.Config,
        cancelCallback: LongOperationCancelCallback?,
        progressCallback: ProgressCallback?
    ): List<Uri> {
        val imageUris = mutableListOf<Uri>()
        try {
            val pdfRenderer =
                PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))
            // Cancellation is checked only before each page, so a page already being rendered
            // always finishes and is stored.
            for (pageNumber in 0 until pdfRenderer.pageCount) {
                if (cancelCallback?.isCanceled() == true) {
                    break
                }
                val page = pdfRenderer.openPage(pageNumber)
                // Page sizes are in points, so a scaling of 2.0 on a 612 by 792 page gives a 1224
                // by 1584 bitmap.
                val (width, height) = computePageSize(scaling, page)
                val bitmap = renderPage(width, height, bitmapConfig, page)
                val pageFile =
                    writeBitmapToFile(
                        fileIOProcessor,
                        prefix,
                        pageNumber,
                        compression,
                        outputDir,
                        bitmap,
                        quality
                    )
                // PdfRenderer allows only one open page at a time, so the page must be closed
                // before the next openPage.
                page.close()
                bitmap.recycle()
                imageUris.add(Uri.fromFile(pageFile))
                // The first argument is the zero-based page index, the second the total, so the
                // last call reports pageCount - 1 of pageCount.
                progressCallback?.onPageProcessed(pageNumber, pdfRenderer.pageCount)
            }

            pdfRenderer.close()
        } catch (e: IOException) {
            // Falls back to a fixed message when the IOException carries none.
            throw PdfImportException(e.message ?: "Error while converting pdf to images")
        }
        // Checked again after the loop, so a cancel that comes after the last page still discards
        // all output. If cancellation is seen before index 3 of 5, the three files already written
        // are deleted.
        return if (cancelCallback?.isCanceled() == true) {
            // Uri.fromFile gives a file URI whose path is the written file's path, so each file
            // can be found again and deleted.
            imageUris.forEach { File(it.path.toString()).delete() }
            imageUris.clear()
            throw OperationCancelledException()
        } else {
            imageUris
        }
    }

    override fun pagesFromPdf(
        pdfFile: File,
        scaling: Float,
        bitmapConfig: Bitmap.Config,
        cancelCallback: LongOperationCancelCallback?,
        progressCallback: ProgressCallback?
    ): List<String> {
        val pageIds = mutableListOf<String>()
        try {
            val pdfRenderer =
                PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))
            for (pageNumber in 0 until pdfRenderer.pageCount) {
                if (cancelCallback?.isCanceled() == true) {
                    break
                }
                val page = pdfRenderer.openPage(pageNumber)
                val (width, height) = computePageSize(scaling, page)
                val bitmap = renderPage(width, height, bitmapConfig, page)
                // The id is kept so the page can be removed from storage again if the import is
                // cancelled.
                val pageId = pageFileStorage.add(bitmap, PageImageSource.IMPORT)
                pageIds += pageId
                bitmap.recycle()
                page.close()
                progressCallback?.onPageProcessed(pageNumber, pdfRenderer.pageCount)
            }

            pdfRenderer.close()
        } catch (e: IOException) {
            throw PdfImportException(e.message ?: "Error while converting pdf to pages")
        }
        return if (cancelCallback?.isCanceled() == true) {
            // Undoes every add made before cancellation, in the order the pages were added.
            pageIds.forEach { pageFileStorage.remove(it) }
            pageIds.clear()
            throw OperationCancelledException()
        } else {
            pageIds
        }
    }

    private fun renderPage(
        width: Int,
        height: Int,
        bitmapConfig: Bitmap.Config,
        page: PdfRenderer.Page
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
        // Fills the new bitmap with white so areas the page does not paint come out white rather
        // than transparent.
        bitmap.eraseColor(Color.WHITE)
        // With no clip and no transform, the whole page is scaled to fill the whole bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        return bitmap
    }

    private fun computePageSize(scaling: Float, page: PdfRenderer.Page): Pair<Int, Int> {
        // toInt truncates, so a scaling of 0.5 on a 595-point width gives 297 pixels.
        val width = (page.width * scaling).toInt()
        val height = (scaling * page.height).toInt()
        return Pair(width, height)
    }

    /**
     * Page numbers in file names are one-based: prefix "scan", index 0 and JPEG give
     * "scan_1.jpeg", and PNG gives "scan_1.png".
     */
    private fun buildPageFileName(
        prefix: String,
        pageNumber: Int,
        format: Bitmap.CompressFormat
    ) = "${prefix}_${pageNumber + 1}." + format.name.lowercase(Locale.getDefault())

    private fun writeBitmapToFile(
        fileIOProcessor: FileIOProcessor,
        prefix: String,
        pageNumber: Int,
        compression: Bitmap.CompressFormat,
        outputDir: File,
        bitmap: Bitmap,
        quality: Int
    ): File {
        val pageFile = outputDir.resolve(
            buildPageFileName(
                prefix,
                pageNumber,
                compression
            )
        )
        fileIOProcessor.writeImage(bitmap, compression, quality, pageFile)
        return pageFile
    }
}
