package io.gallero.sdk.ocr.process

import java.io.IOException

/**
 * One configured OCR run over its input, handed to [TextRecognizer].
 */
interface OcrPerformer {
    @Throws(IOException::class)
    fun recognize(): OcrResult
}
