package io.gallero.sdk.util

/**
 * Asked between the steps of a long operation; true stops it.
 */
interface LongOperationCancelCallback {
    /**
     * Called between every pair of steps, so a slow answer slows the whole operation.
     */
    fun isCanceled(): Boolean
}
