package io.gallero.sdk.camera

/**
 * What a frame handler hands its result handlers: the detected value, or the error (such as a
 * licence error) that kept the frame from being processed.
 */
sealed class FrameHandlerResult<out T, out E> {

    /**
     * Both type parameters are covariant, so a Success<T, Nothing> fits a result with any error
     * type.
     */
    class Success<out T, out E>(val value: T) : FrameHandlerResult<T, E>()

    class Failure<out T, out E>(val error: E) : FrameHandlerResult<T, E>()
}
