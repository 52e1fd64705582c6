package io.gallero.sdk.ocr.intelligence

/**
 * Wrapper for an input that serves as the data window for OCR
 * processing.
 *
 * @property size the number of input images.
 */
sealed class OcrInput {
    /**
     * The PDF renderer walks page indexes from 0 to size - 1; a size of 0 yields no pages and no
     * document end.
     */
    abstract val size: Int
}
