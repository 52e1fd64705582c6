/*
 * Gives final pages a "snapping_pages" folder under the custom SDK files path from default shared
 * preferences, read on every access. There is no fallback to app storage. When
 * FileUtils.ensureDirExists reports false, the getter throws FileAccessException, not the
 * IOException that the draft counterpart throws.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.preference.PreferenceManager

import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.util.FileUtils

import java.io.File

class CustomPageStorage(private val application: Application, pageStorageSettings: PageStorageSettings) :
    PageStorageBase(pageStorageSettings) {
    private val pagesFolderName = "snapping_pages"

    override val pagesDirectory: File
        get() {
            val sdkFilesDirPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")

            if (!FileUtils.ensureDirExists(sdkFilesDirPath)) {
                throw FileAccessException("Custom SDK files path cannot be empty.")
            }
            return FileUtils.getFilesDirOrShowError(sdkFilesDirPath, pagesFolderName)
        }
}
