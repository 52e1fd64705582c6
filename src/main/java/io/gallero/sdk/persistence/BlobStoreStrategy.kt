/*
 * Maps blob types to local files under a "binaries" folder. Its base is the custom SDK files path
 * from the given preferences, or the app's "gallero-sdk" directory when that path is null or
 * empty. OCR blobs go one level deeper, into a "tessdata" subfolder.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.content.SharedPreferences

import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.util.FileUtils

import java.io.File

class BlobStoreStrategy(
    private val application: Application,
    private val preferences: SharedPreferences
) {
    fun getBinariesDirectory(): File {
        val sdkFilesDirPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")

        // A non-empty custom path is used as given, with no check that it can be created.
        return if (sdkFilesDirPath.isNullOrEmpty()) {
            FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, BINARIES_DIR_NAME)
        } else {
            FileUtils.getFilesDirOrShowError(sdkFilesDirPath, BINARIES_DIR_NAME)
        }
    }

    fun getLocalFileFor(blobType: BlobType): File {
        return if (blobType.isOcrBlob) {
            getOcrDataDirectory().resolve(blobType.filename)
        } else {
            getBinariesDirectory().resolve(blobType.filename)
        }
    }

    fun getOcrDataDirectory(): File = getBinariesDirectory().resolve("tessdata")

    private companion object {
        const val BINARIES_DIR_NAME = "binaries"
    }
}
