/*
 * A performer that does no OCR: it runs the OCR license check when a manager is present, ignores
 * the answer, and always returns an empty Document with no file and no pages.
 */
package io.gallero.sdk.ocr.intelligence

import io.gallero.sap.SapManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult

import io.gallero.sap.SapFeature

class StubOcrPerformer : OcrPerformer {
    private val sapManager: SapManager?

    constructor() {
        this.sapManager = null
    }

    constructor(sapManager: SapManager?) {
        this.sapManager = sapManager
    }

    override fun recognize(): OcrResult {
        sapManager?.let { it.checkFeatureLicense(SapFeature.OCR) }
        return OcrResult(document = Document(), file = null, ocrPages = ArrayList())
    }
}
