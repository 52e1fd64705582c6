/*
 * Names a scratch folder "composer" inside the app cache directory, recomputed on each access and
 * not created here; clear deletes it recursively.
 */
package io.gallero.sdk.docprocessing.compose

import android.content.Context

import java.io.File

internal class InternalComposerCache(private val context: Context) : ComposerCache {

    override val cacheDir: File
        get() = context.cacheDir.resolve(DIR_NAME)


    override fun clear() {
        cacheDir.deleteRecursively()
    }


    companion object {
        private const val DIR_NAME = "composer"
    }
}
