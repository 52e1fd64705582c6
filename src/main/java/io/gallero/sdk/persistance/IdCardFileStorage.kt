package io.gallero.sdk.persistance

import android.app.Application
import android.preference.PreferenceManager

import io.gallero.sdk.util.FileUtils
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File
import java.io.IOException

import org.apache.commons.io.FileUtils.forceDelete

/**
 * Keeps ID card scan results in their own subdirectory under the SDK files root.
 */
class IdCardFileStorage(private val application: Application) {

    companion object {
        private const val idScanResultsDir = "id_scan_results"
    }

    /**
     * Cleanup Id Card Images Directory.
     */
    fun cleanupIdCardImagesDirectory() {
        try {
            // Any exception, including a null file listing, is logged here and not rethrown, so
            // cleanup never fails the caller.
            getIdCardImagesDirectory().listFiles().forEach { forceDelete(it) }
        } catch (e: Exception) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    /**
     * Gets Id Card Images Directory.
     */
    @Throws(IOException::class)
    fun getIdCardImagesDirectory(): File =
        with(PreferenceManager.getDefaultSharedPreferences(application)) {
            // The stored custom path wins only when FileUtils.ensureDirExists accepts it;
            // otherwise results go under the app's "gallero-sdk" files directory.
            getString("CUSTOM_SDK_FILES_PATH", "").let { customPath ->
                if (FileUtils.ensureDirExists(customPath)) FileUtils.getFilesDirOrShowError(customPath, idScanResultsDir)
                else FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, idScanResultsDir)
            }
        }
}
