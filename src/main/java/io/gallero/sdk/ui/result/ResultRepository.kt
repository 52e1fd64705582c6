package io.gallero.sdk.ui.result

/**
 * Adds results of one type to a [ResultStorage] under fresh ids and reads them back.
 */
interface ResultRepository<T> {

    fun getAcceptedType(): Class<T>

    /**
     * The returned wrapper holds the new id to read the result back with.
     */
    fun addResult(result: T): ResultWrapper<T>

    fun getResult(resultId: String): T?

    fun getResultAndErase(resultId: String): T?

    fun removeResult(resultId: String)

    fun clear()
}
