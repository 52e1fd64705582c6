/*
 * Turns a captured picture into a draft page. It packs the capture parameters into a
 * PageStorageProcessor.Configuration and hands the image and that configuration to
 * createDraftPage.
 */
package io.gallero.sdk.persistence

import android.graphics.RectF

import io.gallero.sdk.core.contourdetector.PageAspectRatio

/**
 * Page repository to create draft pages.
 */
class DraftPagesRepository(private val pageStorageProcessor: PageStorageProcessor) {
    fun addTakenPicture(image: ByteArray,
        imageOrientation: Int,
        imageScale: Float,
        requiredAspectRatios: List<PageAspectRatio>,
        rectOfInterest: RectF,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size,
        pageImageSource: PageImageSource):
        Page {
        // Passed as the second Configuration argument, while the first argument is fixed to false.
        val createDocument = true
        val scannerConfiguration = PageStorageProcessor.Configuration(
            false,
            createDocument,
            documentImageSizeLimit,
            imageScale,
            imageOrientation,
            requiredAspectRatios,
            rectOfInterest,
            pageImageSource
        )
        // An OutOfMemoryError triggers exactly one more attempt with the same image and
        // configuration. If that attempt also fails, the error propagates to the caller.
        return try {
            createPage( image, scannerConfiguration)
        } catch (e: OutOfMemoryError) {
            createPage( image, scannerConfiguration)
        }
    }

    private fun createPage(
        image: ByteArray,
        config: PageStorageProcessor.Configuration
    ): Page {
        return pageStorageProcessor.createDraftPage(image, config)
    }
}
