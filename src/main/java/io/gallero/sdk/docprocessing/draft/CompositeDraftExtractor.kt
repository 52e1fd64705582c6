/*
 * Routes each snapping draft by its isCombined flag, either to a single multi-page document draft
 * or to one single-page document draft per page.
 */
package io.gallero.sdk.docprocessing.draft

import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft

class CompositeDraftExtractor(
    private val combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
    private val multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
) : DocumentDraftExtractor {

    override fun extract(draft: SnappingDraft): Array<DocumentDraft> {
        return if (draft.isCombined) {
            combinedDocumentDraftExtractor.extract(draft)
        } else {
            multipleDocumentsDraftExtractor.extract(draft)
        }
    }

}
