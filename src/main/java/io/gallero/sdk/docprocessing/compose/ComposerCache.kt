package io.gallero.sdk.docprocessing.compose

import java.io.File

/**
 * Folder for the files a composer converts on the way; cleared once a document is written.
 */
interface ComposerCache {
    /**
     * Composers write their intermediate files here, and clear() removes them.
     */
    val cacheDir: File

    fun clear()
}
