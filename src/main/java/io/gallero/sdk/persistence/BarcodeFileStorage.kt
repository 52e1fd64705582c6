/*
 * Locates and empties the folder where barcode images are kept. The directory getter reads the
 * custom SDK files path from default shared preferences on each access. The cleanup method
 * resolves the folder again before deleting every entry inside it.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.preference.PreferenceManager

import io.gallero.sdk.util.FileUtils
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File

class BarcodeFileStorage(val application: Application) {
    private val barcodeImagesFolderName = "barcode_images"

    fun cleanupBarcodeImagesDirectory() {
        try {
            // Only the folder's contents are removed. If listFiles() returns null, the resulting
            // exception is caught and logged, not thrown.
            barcodeImagesDirectory.listFiles().forEach {
                it.deleteRecursively()
            }
        } catch (e: Exception) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    val barcodeImagesDirectory: File
        get() {
            // A custom path stored in preferences takes priority; an empty or unusable path falls
            // back to the app's "gallero-sdk" directory.
            val sdkFilesDirPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")

            return if (FileUtils.ensureDirExists(sdkFilesDirPath)) {
                FileUtils.getFilesDirOrShowError(sdkFilesDirPath, barcodeImagesFolderName)
            } else {
                FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, barcodeImagesFolderName)
            }
        }
}
