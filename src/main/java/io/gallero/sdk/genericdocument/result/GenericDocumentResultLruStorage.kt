package io.gallero.sdk.genericdocument.result

import android.util.LruCache
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage

/**
 * In-memory [ResultStorage] implementation backed by an [LruCache] with fixed size.
 *
 * Evicts the least recently used items once the stored field images pass [LRU_CACHE_SIZE] bytes.
 */
class GenericDocumentResultLruStorage : ResultStorage<GenericDocument> {

    /**
     * Each entry counts the bytes of its field images, its children's included, and at least 1.
     */
    private val cache = object : LruCache<String, GenericDocument>(LRU_CACHE_SIZE) {
        override fun sizeOf(key: String, value: GenericDocument): Int =
            maxOf(imageBytes(value), super.sizeOf(key, value))

        private fun imageBytes(document: GenericDocument): Int =
            document.fields.sumOf { it.image?.byteCount ?: 0 } + document.children.sumOf { imageBytes(it) }
    }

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
         * Cache budget in bytes, 32 * 1024 * 1024 = 33554432, as sizeOf counts image bytes.
         */
        const val LRU_CACHE_SIZE = 32 * 1024 * 1024
    }
}
