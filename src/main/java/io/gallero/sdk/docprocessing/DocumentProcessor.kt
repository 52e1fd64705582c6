/*
 * Contract for turning a document draft into a DocumentProcessingResult.
 */
package io.gallero.sdk.docprocessing

import io.gallero.sdk.entity.DocumentDraft

interface DocumentProcessor {

    fun processDocument(documentDraft: DocumentDraft): DocumentProcessingResult
}
