package io.gallero.sdk.process

import android.net.Uri

import io.gallero.sdk.persistence.Page

import java.io.File
import java.io.IOException

/**
 * Page sizes are in PDF points, at 72 per inch. For example, A4 is 210 x 297 mm; 210 / 25.4 × 72 ≈
 * 595 and 297 / 25.4 × 72 ≈ 842.
 */
interface PDFRenderer {

    /**
     * @param pages an ordered list of images, which must be added to the PDF.
     * @param pageSize specifies the PDF page size.
     *                 A4 page size is 595 x 842 points.
     * @return the resulting PDF document file.
     */
    fun renderDocumentFromPages(
            pages: List<Page>,
            pageSize: PDFPageSize
    ): File?

    /**
     * @param imageFileUris a list of image file [Uri]s, which must be added to the PDF.
     * @param sourceFilesEncrypted enable this option to decrypt the source image files on the fly.
     * @param pageSize specifies the PDF page size.
     *                 A4 page size is 595 x 842 points.
     * @return the resulting PDF document file
     * @throws IOException if any error occurred during file processing
     */
    @Throws(IOException::class)
    fun renderDocumentFromImages(
            imageFileUris: List<Uri>,
            sourceFilesEncrypted: Boolean = false,
            pageSize: PDFPageSize
    ): File?
}
