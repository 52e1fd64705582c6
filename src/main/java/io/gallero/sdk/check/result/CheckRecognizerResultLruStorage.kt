/*
 * Keeps check results in memory under string ids. Once the summed entry size passes
 * LRU_CACHE_SIZE, the least recently used entries are evicted.
 */
package io.gallero.sdk.check.result

import android.util.LruCache
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultStorage

/**
 * LRU result storage for [CheckRecognizerResult]. Allocates up to 128MB of memory
 */
class CheckRecognizerResultLruStorage : ResultStorage<CheckRecognizerResult> {

    private val cache = object : LruCache<String, CheckRecognizerResult>(LRU_CACHE_SIZE) {
        override fun sizeOf(key: String?, value: CheckRecognizerResult?): Int {
            // Entry size is the cropped bitmap's byte count; for example, a 1000x500 ARGB_8888
            // crop counts 2,000,000 units. Results without an image fall back to LruCache's
            // default of 1 unit each.
            return value?.croppedImage?.byteCount ?: super.sizeOf(key, value)
        }
    }

    override fun getResult(resultId: String): CheckRecognizerResult? {
        return cache.get(resultId)
    }

    override fun putResult(resultId: String, result: CheckRecognizerResult) {
        cache.put(resultId, result)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun getAcceptedType(): Class<CheckRecognizerResult> {
        return CheckRecognizerResult::class.java
    }

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }

    companion object {
        /**
         * 128 * 1024 * 1024 = 134,217,728 units, matched against bitmap byte counts in sizeOf.
         */
        const val LRU_CACHE_SIZE = 128 * 1024 * 1024
    }
}
