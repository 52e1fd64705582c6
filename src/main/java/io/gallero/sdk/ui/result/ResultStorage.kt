package io.gallero.sdk.ui.result

/**
 * Keeps the results of one type under string ids, for the screens that hand a result on by id.
 */
interface ResultStorage<T> {

    fun getAcceptedType(): Class<T>

    /**
     * Ids are the ones a ResultRepository hands out when adding a result.
     */
    fun getResult(resultId: String): T?

    fun putResult(resultId: String, result: T)

    fun removeResult(resultId: String)

    fun clear()
}
