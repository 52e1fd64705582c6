/*
 * Hands recognition to the injected OcrPerformer and returns its OcrResult as is, letting
 * IOException propagate.
 */
package io.gallero.sdk.ocr.process

import java.io.IOException

class TextRecognizer(private val ocrPerformer: OcrPerformer) {
    @Throws(IOException::class)
    fun recognize(): OcrResult {
        return ocrPerformer.recognize()
    }

}
