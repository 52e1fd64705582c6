package io.gallero.sdk.util.log

/**
 * Process-wide logger holder, starting as a StubLogger until replaced.
 */
object LoggerProvider {
    @JvmStatic
    var logger: Logger = StubLogger()
}
