package io.gallero.sdk.ui.result

/**
 * The id under which a [ResultRepository] keeps a result, with the result's type.
 */
data class ResultWrapper<T>(val resultId: String, val clazz: Class<T>)
