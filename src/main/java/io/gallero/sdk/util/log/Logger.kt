package io.gallero.sdk.util.log

/**
 * Logging contract of the SDK: tagged messages by level, caught exceptions and traces of the
 * methods that run.
 */
interface Logger {
    fun d(tag: String, message: String)

    fun i(tag: String, message: String)

    fun w(tag: String, message: String)

    fun e(tag: String, message: String)

    /**
     * The exception may be null, and implementations must accept that.
     */
    fun logException(e: Throwable?)

    /**
     * Logs the name of the method that calls it.
     */
    fun logMethod()
}
