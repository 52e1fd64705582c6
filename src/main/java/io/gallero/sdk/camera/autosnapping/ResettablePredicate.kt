package io.gallero.sdk.camera.autosnapping

/**
 * A predicate with state that the controller clears after a snap or a cancelled snap.
 */
interface ResettablePredicate {
    /**
     * Must clear all state kept between frames.
     */
    fun reset()
}
