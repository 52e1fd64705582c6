package io.gallero.sdk.docprocessing

/**
 * Told about each object once its processing has finished.
 */
interface ProcessorMonitor<T> {
    /**
     * Called once per object, after its processing has finished.
     */
    fun onProcessed(objectToProcess: T)
}
