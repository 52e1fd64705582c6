/*
 * Holds OCR output for a document or file as pages, each with its full text and its paragraph,
 * line and word blocks; recognizedText joins the page texts.
 */
package io.gallero.sdk.ocr.process

import io.gallero.sdk.entity.Document
import java.io.File

data class OcrResult(
        val document: Document? = null,
        val file: File? = null,
        val ocrPages: List<OCRPage> = listOf()
) {
    data class OCRPage(
            val text: String,
            val paragraphs: List<OcrResultBlock>,
            val lines: List<OcrResultBlock>,
            val words: List<OcrResultBlock>
    )

    val recognizedText: String
        get() {
            val text = StringBuilder()
            for (page in ocrPages) {
                // Page texts are appended with no separator between them.
                text.append(page.text)
            }
            return text.toString()
        }
}
