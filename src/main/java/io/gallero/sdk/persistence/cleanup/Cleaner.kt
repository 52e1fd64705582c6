package io.gallero.sdk.persistence.cleanup

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor

/**
 * The Cleaner class provides methods for cleaning up data.
 */
class Cleaner(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageStorageProcessor: PageStorageProcessor
) {

    /**
     * Clean up image file for draft document page.
     *
     * @param pages The pages to be cleaned.
     */
    fun cleanUpDraftPagesData(pages: List<Page>) {
        // Each page is erased on its own, in list order; an empty list does nothing.
        pages.forEach { pageStorageProcessor.eraseDraftPageData(it) }
    }

    /**
     * Clean up image file for saved document page.
     *
     * @param pages The pages to be cleaned.
     */
    fun cleanUpPagesData(pages: List<Page>) {
        pages.forEach { pageStorageProcessor.erasePageData(it) }
    }

    /**
     * Clean up all draft documents files
     *
     */
    fun cleanUpAllDraftPagesData() {
        // Erases draft page data for every page at once, not only pages passed to the other
        // methods.
        pageStorageProcessor.eraseAllDraftPagesData()
    }

    /**
     * Clean up data for saved document.
     *
     * @param document The document to be erased.
     */
    fun cleanUpDocumentData(document: Document) {
        // Both the id and the name are passed, so the document's name must match what was used
        // when it was stored.
        documentStoreStrategy.eraseDocument(document.id, document.name)
    }

    /**
     * Clean up thumbnail for saved document.
     *
     * @param document The document which thumbnail should be erased.
     */
    fun cleanUpDocumentThumbnail(document: Document) {
        // Only the thumbnail is erased; the document's other data is left in place.
        documentStoreStrategy.eraseDocumentThumbnail(document.id)
    }
}
