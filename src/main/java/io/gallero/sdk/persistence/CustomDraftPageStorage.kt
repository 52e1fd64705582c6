/*
 * Puts draft pages in "draft_snapping_pages" under the custom SDK files path, which is read from
 * default shared preferences on every access. There is no fallback: when FileUtils.ensureDirExists
 * reports false, the getter throws IOException.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.preference.PreferenceManager

import io.gallero.sdk.util.FileUtils

import java.io.File
import java.io.IOException

class CustomDraftPageStorage(application: Application, pageStorageSettings: PageStorageSettings) : DraftPageStorage(application, pageStorageSettings) {

    override val pagesDirectory: File
        get() {
            val sdkFilesDirPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")

            if (!FileUtils.ensureDirExists(sdkFilesDirPath)) {
                throw IOException("Custom SDK files path cannot be empty.")
            }
            return FileUtils.getFilesDirOrShowError(sdkFilesDirPath, draftSdkPagesFolderName)
        }
}
