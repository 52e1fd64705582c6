package io.gallero.generictext

/**
 * Called from native code with the recognized text; the returned string replaces it.
 */
internal interface NativeGenericTextCleanerCallback {
    /**
     * Return rawText unchanged to leave the recognized text as it is.
     */
    fun process(rawText: String): String
}
