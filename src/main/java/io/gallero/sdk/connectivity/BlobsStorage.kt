/*
 * Reads the OCR blobs location from SharedPreferences once, at construction, defaulting to
 * "ocr_blobs", and always returns that same Uri.
 */
package io.gallero.sdk.connectivity

import android.content.SharedPreferences
import android.net.Uri

class BlobsStorage(preferences: SharedPreferences) {

    private val ocrBlobsUri: Uri = Uri.parse(
        preferences.getString(
            "GALLERO_SDK_OCR_BLOBS_PATH",
            "ocr_blobs"
        )
    )

    fun ocrBlobsPath(): Uri = ocrBlobsUri
}
