/*
 * After a document is processed, copies the stored document file's length into its size and the
 * thumbnail file's path into thumbnailUri, changing the document in place.
 */
package io.gallero.sdk.docprocessing

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.DocumentStoreStrategy

class DocumentProcessorMonitor(
    private val documentStoreStrategy: DocumentStoreStrategy
) : ProcessorMonitor<Document> {

    override fun onProcessed(objectToProcess: Document) {
        objectToProcess.run {
            val documentFile = documentStoreStrategy.getDocumentFile(id, name)
            val thumbnailFile = documentStoreStrategy.getThumbnailFile(id)
            // File.length gives 0 when the file does not exist.
            size = documentFile.length()
            thumbnailUri = thumbnailFile.path
        }
    }
}
