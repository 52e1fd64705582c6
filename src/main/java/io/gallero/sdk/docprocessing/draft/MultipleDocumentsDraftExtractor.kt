/*
 * Splits a snapping draft into one single-page document draft per page. The extension is read from
 * the SAVE_SINGLE_AS_JPEG preference only once, when the public constructor runs, and it is kept
 * for the extractor's lifetime. A later change to the preference therefore needs a new instance.
 */
package io.gallero.sdk.docprocessing.draft

import android.content.SharedPreferences

import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.entity.SnappingDraft

import java.util.UUID

class MultipleDocumentsDraftExtractor private constructor(private val extension: String) :
    DocumentDraftExtractor {

    constructor(sharedPreferences: SharedPreferences)
            : this(extensionFor(sharedPreferences))

    // Creates one single-page document per page of the draft.
    override fun extract(draft: SnappingDraft): Array<DocumentDraft> {
        val documentDrafts = arrayOfNulls<DocumentDraft>(draft.size())
        for (i in 0 until draft.size()) {
            // Every page gets the same name, the draft name plus the extension, so these documents
            // are told apart only by their random ids.
            val documentName = draft.documentName + extension
            val document = createDocument(documentName)
            val documentDraft = DocumentDraft(document, listOf(draft.getPage(i)))
            documentDrafts[i] = documentDraft
        }
        // The loop fills every slot, so requireNoNulls only narrows the array type; an empty draft
        // yields an empty array.
        return documentDrafts.requireNoNulls()
    }

    private fun createDocument(name: String) = Document().also {
        it.id = UUID.randomUUID().toString()
        it.name = name
        it.pagesCount = 1
        it.ocrStatus = OcrStatus.NOT_SCHEDULED
    }

    companion object {
        private fun extensionFor(sharedPreferences: SharedPreferences): String =
            if (sharedPreferences.getBoolean("SAVE_SINGLE_AS_JPEG", false)) ".jpg" else ".pdf"
    }

}
