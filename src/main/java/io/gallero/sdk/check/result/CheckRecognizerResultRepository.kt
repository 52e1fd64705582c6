/*
 * Hands each added check result a random UUID id and delegates all reads, removals and clearing to
 * the given ResultStorage. How long results survive is therefore up to that storage, for example
 * LRU eviction.
 */
package io.gallero.sdk.check.result

import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

/**
 * Repository for storing [CheckRecognizerResult] from check recognizer UI
 */
class CheckRecognizerResultRepository(val storage: ResultStorage<CheckRecognizerResult>) : ResultRepository<CheckRecognizerResult> {

    override fun getAcceptedType(): Class<CheckRecognizerResult> {
        return CheckRecognizerResult::class.java
    }

    override fun addResult(result: CheckRecognizerResult): ResultWrapper<CheckRecognizerResult> {
        // A new id is generated on every call, so adding the same result twice stores it under two
        // separate ids.
        val id = UUID.randomUUID().toString()
        storage.putResult(id, result)
        return ResultWrapper(id, CheckRecognizerResult::class.java)
    }

    override fun getResult(resultId: String): CheckRecognizerResult? {
        return storage.getResult(resultId)
    }

    /**
     * Reads the entry and then removes it from storage, whether or not anything was found under
     * that id.
     */
    override fun getResultAndErase(resultId: String): CheckRecognizerResult? {
        val result = getResult(resultId)
        removeResult(resultId)
        return result
    }

    override fun clear() {
        storage.clear()
    }

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }
}
