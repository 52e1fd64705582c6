package io.gallero.sdk.businesscard

import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.textorientation.TextOrientationScanner
import java.io.File
import java.io.IOException

class DefaultBusinessCardsImageProcessor(
    private val opticalCharacterRecognizer: OpticalCharacterRecognizer,
    private val pageFileStorage: PageFileStorage,
    private val pageProcessor: PageProcessor,
    private val textOrientationScanner: TextOrientationScanner
) : BusinessCardsImageProcessor {

    @Throws(IOException::class)
    override fun processPages(pages: List<Page>, languages: Set<Language>): BusinessCardsImageProcessor.Result {
        val uprightPages = pages.map { uprightPage(it) }
        return BusinessCardsImageProcessor.Result(
            uprightPages, opticalCharacterRecognizer.recognizeTextFromPages(uprightPages, languages))
    }

    /**
     * Text turned by 90, 180 or 270 degrees takes as many quarter turns back; a page whose text
     * orientation is not recognized, or not with enough confidence, stays as it is.
     */
    private fun uprightPage(page: Page): Page {
        val documentImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.DOCUMENT).path!!)
        val type = if (documentImageFile.exists()) PageFileStorage.PageFileType.DOCUMENT else PageFileStorage.PageFileType.ORIGINAL
        val image = pageFileStorage.getImage(page.pageId, type)
        val orientation = textOrientationScanner.recognizeBitmap(image, REQUESTED_CONFIDENCE)
        image.recycle()
        val quarterTurns = orientation.code / 90
        return if (quarterTurns > 0) pageProcessor.rotate(page, quarterTurns) else page
    }

    companion object {
        private const val REQUESTED_CONFIDENCE = 0.5f
    }
}
