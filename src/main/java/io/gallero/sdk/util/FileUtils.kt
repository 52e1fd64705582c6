package io.gallero.sdk.util

import android.content.Context
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException

/**
 * Folder and file helpers of the SDK storages. The ...OrShowError getters create the folder when
 * it is missing and log, rather than throw, when that fails.
 */
object FileUtils {

    /**
     * True when [path] names a folder that exists or could be created; an empty path is refused.
     */
    @JvmStatic
    fun ensureDirExists(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        // An existing folder counts as success. A file at the path makes mkdirs fail, which gives
        // false.
        return dir.isDirectory || dir.mkdirs()
    }

    @JvmStatic
    fun getFilesDirOrShowError(parentPath: String?, dirName: String): File =
        dirOrShowError(File(parentPath, dirName))

    @JvmStatic
    fun getAppFilesDirOrShowError(context: Context, dirName: String): File =
        dirOrShowError(File(context.filesDir, dirName))

    @JvmStatic
    fun getExternalCacheDirOrShowError(context: Context, dirName: String): File =
        dirOrShowError(File(context.externalCacheDir ?: context.cacheDir, dirName))

    private fun dirOrShowError(dir: File): File {
        // The folder is returned even when creating it failed, so callers may get a folder that
        // does not exist.
        if (!dir.isDirectory && !dir.mkdirs()) {
            LoggerProvider.getLogger().e("FileUtils", "Can't create directory ${dir.path}")
        }
        return dir
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createDirs(dir: File) {
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Can't create directory ${dir.path}")
    }

    /**
     * Moves [source] with all it holds to [destination], which must not exist yet.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun moveDirectory(source: File, destination: File) {
        // Refusing an existing destination keeps renameTo and the copy from mixing with old
        // contents.
        if (destination.exists()) throw IOException("Destination ${destination.path} already exists")
        // renameTo can fail, for example across file systems, and then the folder is copied and
        // the source deleted.
        if (source.renameTo(destination)) return
        if (!source.copyRecursively(destination)) throw IOException("Can't copy ${source.path}")
        deleteDirectory(source)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deleteDirectory(dir: File) {
        // A missing folder is not an error.
        if (dir.exists() && !dir.deleteRecursively()) throw IOException("Can't delete ${dir.path}")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deleteFile(file: File) {
        if (file.exists() && !file.delete()) throw IOException("Can't delete ${file.path}")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(source: File, destination: File) {
        // Overwrites an existing destination file.
        source.copyTo(destination, overwrite = true)
    }

    /**
     * [path] without the extension of its last name, if that has one.
     */
    @JvmStatic
    fun removeExtension(path: String): String {
        val dot = path.lastIndexOf('.')
        // For example, "/a/c.txt" becomes "/a/c", while "/a.b/c" stays unchanged because its dot
        // lies before the last separator.
        return if (dot > path.lastIndexOf(File.separatorChar)) path.substring(0, dot) else path
    }
}
