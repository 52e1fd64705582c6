package io.gallero.sdk.blob

import android.content.res.AssetManager
import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.persistence.BlobStoreStrategy
import java.io.File
import java.io.IOException

class BlobFactory(
    private val blobStoreStrategy: BlobStoreStrategy,
    private val blobsStorage: BlobsStorage,
    private val assetManager: AssetManager
) {

    /**
     * OCR blobs resolve to the storage's OCR path; every other type resolves to its filename
     * relative to the asset root, since a parent of "" adds no prefix.
     */
    private fun getRemoteFile(blobType: BlobType): File {
        return if (blobType == BlobType.OCR_BLOBS) {
            File(blobsStorage.ocrBlobsPath().toString())
        } else {
            File("", blobType.filename)
        }
    }

    @Throws(IOException::class)
    fun getBlobsForType(blobType: BlobType): Collection<Blob> {
        val remotePath = getRemoteFile(blobType).path
        val localDirName = blobStoreStrategy.getLocalFileFor(blobType).path
        return if (blobType.isFolder) {
            // A set, so duplicate entries collapse into one blob; a missing or unlistable folder
            // yields an empty set.
            HashSet<Blob>().also { blobs ->
                val remoteEntries: Array<String>? = assetManager.list(remotePath)
                remoteEntries?.forEach { name: String ->
                    blobs.add(Blob(fileToPath(localDirName, name), fileToPath(remotePath, name)))
                }
            }
        } else {
            // A plain file maps to exactly one blob, pairing its local path with its asset path.
            setOf(Blob(localDirName, remotePath))
        }
    }

    /**
     * Checks whether the blob of the given type exists in the app's assets.
     */
    fun isAvailableInAssets(blobType: BlobType): Boolean {
        return try {
            if (blobType.isFolder) {
                // VALIDATE FOLDERS AVAILABILITY

                // get list of files by folder name
                val list: Array<String>? = assetManager.list(blobType.filename)

                // An empty folder counts as unavailable, matching the empty set that
                // getBlobsForType would return for it.
                list.isNullOrEmpty().not()
            } else {
                // VALIDATE FILE AVAILABILITY

                // we start by asking for what's in the root of the assets
                val list: Array<String>? = assetManager.list("")

                // Plain files are only looked up in the asset root, so a nested filename is never
                // found here.
                list != null && list.contains(blobType.filename)
            }
        } catch (e: IOException) {
            // A listing failure is reported as unavailable rather than propagated.
            false
        }
    }

    companion object {
        /** Concatenates a directory path and a file path. */
        private fun fileToPath(dirPath: String, filePath: String): String {
            // File joins the parts with the platform separator, e.g. "models" and "a.tflite" give
            // "models/a.tflite".
            return File(dirPath, filePath).path
        }
    }
}
