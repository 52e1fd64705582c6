/*
 * Supplies OCR PDF rendering with binarized bitmaps by running the image processor's BINARIZED
 * filter.
 */
package io.gallero.sdk.intelligence

import android.graphics.Bitmap

import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor

class ImageProcessorBitmapBinarizer(private val imageProcessor: ImageProcessor) : OcrPdfRenderer.BitmapBinarizer {

    override fun binarizeBitmap(bitmap: Bitmap, recycle: Boolean): Bitmap {
        val result = imageProcessor.processBitmap(bitmap, listOf(FilterOperation(ImageFilterType.BINARIZED)))
        if (recycle) {
            bitmap.recycle()
        }
        // The filter runs before recycling so it reads a live bitmap; a null processor result
        // throws NullPointerException here, after the input may already have been recycled.
        return result!!
    }
}
