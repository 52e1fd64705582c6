package io.gallero.sdk.ocr.intelligence

import io.gallero.sdk.persistence.Page

/**
 * Wrapper for a list of [Page]s input that serves as the data
 * window for OCR processing.
 *
 * @property pages A list of page to be processed by the OCR.
 */
data class OcrPagesInput(val pages: List<Page>) : OcrInput(){
    /**
     * Returns the size of *pages* of the input document
     */

    override val size: Int
        get() = pages.size
}
