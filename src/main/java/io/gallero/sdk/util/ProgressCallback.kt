package io.gallero.sdk.util

/**
 * Told after each page of a long operation, with the page index and the page count.
 */
interface ProgressCallback {
    /**
     * Called once per page, so its own work adds to every page's time.
     */
    fun onPageProcessed(pageNumber: Int, pageCount: Int)
}
