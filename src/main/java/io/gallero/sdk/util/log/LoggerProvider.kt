/*
 * Holds one process-wide Logger, a StubLogger until replaced, that Java callers can read and set
 * statically.
 */
package io.gallero.sdk.util.log

object LoggerProvider {
    @get:JvmName("logger") @set:JvmName("logger")
    var logger: Logger = StubLogger()

    @JvmStatic
    fun getLogger(): Logger = logger

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger = logger
    }
}
