package io.gallero.sdk.ocr.process

import android.graphics.Rect
import android.graphics.RectF

/* Struct for holding OCR result - paragraph, line or word */
data class OcrResultBlock(
    val text: String,
    val boundingBox: RectF,
    val boundingBoxWithImageSize: Rect,
    val confidenceValue: Float,
    val blockType: OcrResultBlockType
) {

    /**
     * Says which granularity a block belongs to; OCRPage keeps each kind in its own list.
     */
    enum class OcrResultBlockType {
        PARAGRAPH, LINE, WORD
    }
}
