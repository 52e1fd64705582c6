/*
 * Yes/no check; implementations typed on Unit can be called with no argument.
 */
package io.gallero.sdk.camera.autosnapping

interface IAutoSnappingPredicate<T> {
    @Suppress("UNCHECKED_CAST")
    fun checkState(param: T = Unit as T): Boolean
}
