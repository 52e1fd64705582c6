package io.gallero.sdk.docprocessing.draft

import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft

/**
 * Turns the pages snapped into a draft into the documents to be written.
 */
interface DocumentDraftExtractor {
    /**
     * A single snapping draft can yield several documents, hence the array.
     */
    fun extract(draft: SnappingDraft): Array<DocumentDraft>
}
