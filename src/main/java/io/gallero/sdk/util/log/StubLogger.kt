package io.gallero.sdk.util.log

/**
 * Logger that drops everything, for when logging is turned off.
 */
class StubLogger : Logger {
    override fun d(tag: String, message: String) {}

    override fun i(tag: String, message: String) {}

    override fun w(tag: String, message: String) {}

    override fun e(tag: String, message: String) {}

    override fun logException(e: Throwable?) {}

    /**
     * Skips the stack walk that DebugLog makes on every call.
     */
    override fun logMethod() {}
}
