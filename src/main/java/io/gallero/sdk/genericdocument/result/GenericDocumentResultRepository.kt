/*
 * Keeps generic document results in a supplied storage under fresh random UUID keys, and returns a
 * wrapper that carries the key and the document class. Reads, removals and clearing go straight to
 * that storage, so how long a result survives depends on the storage.
 */
package io.gallero.sdk.genericdocument.result

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

class GenericDocumentResultRepository(
    val storage: ResultStorage<GenericDocument>
) : ResultRepository<GenericDocument> {

    override fun addResult(result: GenericDocument): ResultWrapper<GenericDocument> {
        val resultId = UUID.randomUUID().toString()
        storage.putResult(resultId, result)
        return ResultWrapper(resultId, GenericDocument::class.java)
    }

    override fun getResult(resultId: String): GenericDocument? {
        return storage.getResult(resultId)
    }

    /**
     * Reads before removing, so the caller gets the document once and later lookups of the same id
     * return null. An unknown or already evicted id yields null, and the removal is still passed
     * to storage.
     */
    override fun getResultAndErase(resultId: String): GenericDocument? {
        val result = getResult(resultId)
        removeResult(resultId)
        return result
    }

    override fun clear() {
        storage.clear()
    }

    override fun getAcceptedType(): Class<GenericDocument> = GenericDocument::class.java

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }
}
