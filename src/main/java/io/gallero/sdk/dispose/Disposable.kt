package io.gallero.sdk.dispose

/**
 * Holds native or other resources that dispose() frees.
 */
interface Disposable {
    /**
     * Do not use the object after calling this.
     */
    fun dispose()
}
