package io.gallero.sdk.genericdocument.result

import android.util.LruCache
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage

/**
 * In-memory [ResultStorage] implementation backed by an [LruCache] with fixed size.
 *
 * Evicts the least recently used items when more than [LRU_CACHE_SIZE] results are stored.
 */
class GenericDocumentResultLruStorage : ResultStorage<GenericDocument> {

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so this limit is an entry
     * count, not bytes.
     */
    private val cache = LruCache<String, GenericDocument>(LRU_CACHE_SIZE)

    override fun getResult(resultId: String): GenericDocument? {
        return cache.get(resultId)
    }

    override fun putResult(resultId: String, result: GenericDocument) {
        cache.put(resultId, result)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun getAcceptedType(): Class<GenericDocument> = GenericDocument::class.java

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }

    companion object {

        /**
         * Passed as maxSize to the LruCache above; with the default entry size of 1 this is the
         * number of results kept.
         */
        const val LRU_CACHE_SIZE = 32 * 1024 * 1024
    }
}
