package io.gallero.sdk.camera

/**
 * Gets each result of a frame handler; returns true when it has handled the result.
 */
fun interface BaseResultHandler<T, E> {
    /**
     * Called once per result; the return value reports whether this handler took it.
     */
    fun handle(result: FrameHandlerResult<T, E>): Boolean
}
