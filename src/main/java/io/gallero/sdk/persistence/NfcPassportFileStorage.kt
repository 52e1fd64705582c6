/*
 * Locates and clears the folder for NFC passport scan results. The getter resolves
 * "nfc_passport_scan_results" under the custom SDK files path from default shared preferences on
 * every access. The cleanup method deletes each entry inside that folder recursively and keeps the
 * folder itself.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.preference.PreferenceManager

import io.gallero.sdk.util.FileUtils
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File

class NfcPassportFileStorage(
    private val application: Application
)
{

    companion object {
        private const val NFC_PASSPORT_FOLDER_NAME = "nfc_passport_scan_results"
    }

    fun cleanupNfcPassportImagesDirectory() {
        try {
            // If listFiles() returns null, the resulting exception is caught and only logged, so
            // callers never see it.
            nfcPassportImagesDirectory.listFiles().forEach { it.deleteRecursively() }
        } catch (e: Exception) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    val nfcPassportImagesDirectory: File
        get() {
            val sdkFilesDirPath = PreferenceManager.getDefaultSharedPreferences(application).getString(
                "CUSTOM_SDK_FILES_PATH",
                ""
            )

            // Falls back to the app's "gallero-sdk" directory when the custom path is empty or
            // cannot be created.
            return if (FileUtils.ensureDirExists(sdkFilesDirPath)) {
                FileUtils.getFilesDirOrShowError(sdkFilesDirPath, NFC_PASSPORT_FOLDER_NAME)
            } else {
                FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, NFC_PASSPORT_FOLDER_NAME)
            }
        }
}
