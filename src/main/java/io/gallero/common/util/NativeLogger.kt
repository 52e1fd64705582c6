package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

/**
 * Hands the SDK logger to the native library, so its messages go to the same log.
 */
object NativeLogger {

    /**
     * The native library must be loaded first, or this throws UnsatisfiedLinkError.
     */
    @JvmStatic
    external fun setNativeLogger(logger: Logger)
}
