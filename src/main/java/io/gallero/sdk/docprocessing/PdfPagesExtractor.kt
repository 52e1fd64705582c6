/*
 * Declares two ways to turn a PDF file into page results: imageUrlsFromPdf takes an output
 * directory, name prefix, compression format and quality and returns Uris, while pagesFromPdf
 * returns strings. Both take a scaling factor, bitmap config and optional cancel and progress
 * callbacks.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.net.Uri
import io.gallero.sdk.util.LongOperationCancelCallback
import io.gallero.sdk.util.ProgressCallback
import java.io.File

interface PdfPagesExtractor {

    fun imageUrlsFromPdf(
        pdfFile: File,
        outputDir: File,
        prefix: String,
        compression: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = defaultQuality,
        scaling: Float = defaultScaling,
        bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
        cancelCallback: LongOperationCancelCallback? = null,
        progressCallback: ProgressCallback? = null
    ): List<Uri>

    fun pagesFromPdf(
        pdfFile: File,
        scaling: Float = defaultScaling,
        bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
        cancelCallback: LongOperationCancelCallback? = null,
        progressCallback: ProgressCallback? = null
    ): List<String>

    /**
     * Quality 90 is used only by imageUrlsFromPdf; scaling 2 is the default for both methods.
     */
    companion object {
        private const val defaultQuality = 90
        private const val defaultScaling = 2f
    }
}
