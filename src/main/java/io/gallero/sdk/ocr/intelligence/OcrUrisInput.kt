package io.gallero.sdk.ocr.intelligence

import android.net.Uri

/**
 * Wrapper for a list of image paths input that serves as the data
 * window for OCR processing.
 *
 * @property uris A list of image file URIs.
 * @property encryptedInput Indicates that the given images' content is encrypted.
 */
data class OcrUrisInput(val uris: List<Uri>, val encryptedInput: Boolean = false) : OcrInput(){

    /**
     * Returns the size of *uris* of the input document
     */
    override val size: Int
        get() = uris.size
}
