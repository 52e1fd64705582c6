/*
 * Holds medical certificate recognizer results in memory under string ids, evicting the least
 * recently used entries once their total size passes a fixed budget. The size of each entry is its
 * cropped image's byte count, so the budget mostly limits image memory.
 */
package io.gallero.sdk.mcrecognizer.result

import android.util.LruCache
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultStorage

class MedicalCertificateRecognizerResultLruStorage : ResultStorage<MedicalCertificateRecognizerResult> {
    private val cache: LruCache<String, MedicalCertificateRecognizerResult>

    init {
        // Entries with a cropped image count as its byte count; entries without one fall back to
        // LruCache's default size of 1.
        this.cache = object : LruCache<String, MedicalCertificateRecognizerResult>(LRU_CACHE_SIZE) {
            override fun sizeOf(key: String, value: MedicalCertificateRecognizerResult?): Int {
                return if (value?.croppedImage != null) {
                    value.croppedImage!!.byteCount
                } else super.sizeOf(key, value)
            }
        }
    }

    override fun getAcceptedType(): Class<MedicalCertificateRecognizerResult> {
        return MedicalCertificateRecognizerResult::class.java
    }

    override fun getResult(resultId: String): MedicalCertificateRecognizerResult? {
        return cache.get(resultId)
    }

    override fun putResult(resultId: String, result: MedicalCertificateRecognizerResult) {
        cache.put(resultId, result)
    }

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }

    override fun clear() {
        cache.evictAll()
    }

    companion object {

        /**
         * Read as bytes against image byte counts: 128 * 1024 * 1024 = 134,217,728, so about 128
         * MiB of cropped images fit before eviction starts.
         */
        const val LRU_CACHE_SIZE = 128 * 1024 * 1024
    }
}
