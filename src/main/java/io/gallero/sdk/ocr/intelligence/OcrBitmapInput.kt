package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap

/**
 * Wrapper for an Android [Bitmap] input that serves as the data window
 * for one-image OCR processing.
 *
 * @property bitmap The non-null bitmap to be processed by the OCR.
 * @property size The number of input images which is always "1" here
 */
data class OcrBitmapInput(val bitmap: Bitmap) : OcrInput(){
    /**
     * PdfPageRenderer rejects this input with an IOException, so a single bitmap cannot be
     * rendered into a PDF here.
     */
    override val size: Int
        get() = 1
}
