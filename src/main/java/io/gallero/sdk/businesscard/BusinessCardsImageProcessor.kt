package io.gallero.sdk.businesscard

import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page
import java.io.IOException

/**
 * Prepares photographed business cards: turns each page upright by its text and reads its text.
 */
interface BusinessCardsImageProcessor {

    /**
     * The upright pages, in input order, and the text recognized on them.
     */
    data class Result(val pages: List<Page>, val ocrResult: OcrResult)

    @Throws(IOException::class)
    fun processPages(pages: List<Page>, languages: Set<Language>): Result
}
