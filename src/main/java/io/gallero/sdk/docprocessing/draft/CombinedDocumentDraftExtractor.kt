/*
 * Turns a snapping draft into exactly one document draft that holds all of its pages. The file
 * extension comes from the SAVE_SINGLE_AS_JPEG preference, and the store strategy makes the name
 * unique. A new Document is then built with a random id, the draft's page count and an OCR status
 * of NOT_SCHEDULED.
 */
package io.gallero.sdk.docprocessing.draft

import android.content.SharedPreferences

import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.entity.SnappingDraft
import io.gallero.sdk.persistence.DocumentStoreStrategy

import java.util.UUID

class CombinedDocumentDraftExtractor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val sharedPreferences: SharedPreferences
) : DocumentDraftExtractor {

    override fun extract(draft: SnappingDraft): Array<DocumentDraft> {
        // JPEG is chosen only when the preference is set and the draft has exactly one page, so a
        // two-page draft with the preference on still gets ".pdf".
        val extension = if (sharedPreferences.getBoolean("SAVE_SINGLE_AS_JPEG", false)
            && draft.size() == 1
        ) {
            ".jpg"
        } else {
            ".pdf"
        }
        // The extension is appended to the draft name in the string handed to the store
        // strategy, which makes that name unique.
        val documentName = documentStoreStrategy.getUniqueName(draft.documentName + extension)
        val document = createDocument(documentName, draft.size())
        val documentDraft = DocumentDraft(document, draft.pages)
        return arrayOf(documentDraft)
    }

    /**
     * Each call produces a fresh random UUID id, so extracting the same draft twice gives two
     * documents that are not equal.
     */
    private fun createDocument(name: String, pagesCount: Int): Document = Document().also {
        it.id = UUID.randomUUID().toString()
        it.name = name
        it.pagesCount = pagesCount
        it.ocrStatus = OcrStatus.NOT_SCHEDULED
    }
}
