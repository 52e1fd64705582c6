/*
 * A TextRecognition whose every factory method, with or without PDF and for pages, URIs or a
 * bitmap, ignores its inputs and languages. Each one wraps a new StubOcrPerformer that shares this
 * instance's license manager.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sap.SapManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.ocr.process.TextRecognizer
import io.gallero.sdk.persistence.Page

class StubTextRecognition : TextRecognition {
    /**
     * This may be null, and then the stub performers skip the license check entirely.
     */
    private val sapManager: SapManager?

    constructor() {
        this.sapManager = null
    }

    constructor(sapManager: SapManager?) {
        this.sapManager = sapManager
    }

    override fun withPDF(
        document: Document,
        pages: List<Page>,
        languages: Set<Language>
    ): TextRecognizer {
        // Neither the document nor the pages reach the performer, so recognition yields an empty
        // Document unrelated to the one passed in.
        return TextRecognizer(StubOcrPerformer(sapManager))
    }

    override fun withoutPDF(pages: List<Page>, languages: Set<Language>): TextRecognizer {
        return TextRecognizer(StubOcrPerformer(sapManager))
    }

    override fun withPDF(
        document: Document,
        uris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        languages: Set<Language>
    ): TextRecognizer {
        return TextRecognizer(StubOcrPerformer(sapManager))
    }

    override fun withoutPDF(
        uris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        languages: Set<Language>
    ): TextRecognizer {
        return TextRecognizer(StubOcrPerformer(sapManager))
    }

    override fun onBitmap(bitmap: Bitmap, languages: Set<Language>): TextRecognizer {
        return TextRecognizer(StubOcrPerformer(sapManager))
    }
}
