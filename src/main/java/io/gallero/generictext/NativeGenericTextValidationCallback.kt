package io.gallero.generictext

/**
 * Called from native code with the recognized text; true keeps the result as valid.
 */
internal interface NativeGenericTextValidationCallback {
    /**
     * The decision rests on rawText alone; false marks the result as not valid.
     */
    fun validate(rawText: String): Boolean
}
