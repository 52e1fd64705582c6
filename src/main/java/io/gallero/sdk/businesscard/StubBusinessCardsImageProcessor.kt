package io.gallero.sdk.businesscard

import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page

/**
 * Used where the build lacks OCR: pages are handed back as they are, with no text.
 */
class StubBusinessCardsImageProcessor : BusinessCardsImageProcessor {
    override fun processPages(pages: List<Page>, languages: Set<Language>): BusinessCardsImageProcessor.Result =
        BusinessCardsImageProcessor.Result(pages, OcrResult())
}
