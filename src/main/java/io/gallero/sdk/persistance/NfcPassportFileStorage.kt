package io.gallero.sdk.persistance

import android.app.Application
import android.preference.PreferenceManager

import io.gallero.sdk.util.FileUtils
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File
import java.io.IOException

import org.apache.commons.io.FileUtils.forceDelete

/**
 * Keeps NFC passport scan results in their own subdirectory, separate from the ID card results
 * under the same root.
 */
class NfcPassportFileStorage(private val application: Application) {

    companion object {
        private const val nfcPassportScanResultsDir = "nfc_passport_scan_results"
    }

    /**
     * Cleanup Nfc Passport Images Directory.
     */
    fun cleanupNfcPassportImagesDirectory() {
        try {
            // Any exception, including a null file listing, is logged here and not rethrown, so
            // cleanup never fails the caller.
            getNfcPassportImagesDirectory().listFiles().forEach { forceDelete(it) }
        } catch (e: Exception) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    /**
     * Gets Nfc Passport Images Directory.
     */
    @Throws(IOException::class)
    fun getNfcPassportImagesDirectory(): File =
        with(PreferenceManager.getDefaultSharedPreferences(application)) {
            // The root is chosen the same way as for ID cards: the stored custom path if
            // FileUtils.ensureDirExists accepts it, else "gallero-sdk" under app files.
            getString("CUSTOM_SDK_FILES_PATH", "").let { customPath ->
                if (FileUtils.ensureDirExists(customPath)) FileUtils.getFilesDirOrShowError(customPath, nfcPassportScanResultsDir)
                else FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, nfcPassportScanResultsDir)
            }
        }
}
