package io.gallero.sdk

/**
 * Shared names, formats and limits. The two META_INFO names are keys looked up in app meta data,
 * and temp files are recognised by TEMP_FILE_PREFIX.
 */
object Constants {

    /**
     * Meta info name to store Gallero License Key.
     */
    const val META_INFO_LICENSE_KEY = "GALLERO_SDK_LICENSE_KEY"

    /**
     * Meta info name to store OCR Language blobs path.
     */
    const val META_INFO_OCR_BLOBS_PATH = "GALLERO_SDK_OCR_BLOBS_PATH"

    /**
     * Default JPEG Quality: should be in [0..[MAX_JPEG_QUALITY]].
     */
    const val JPEG_QUALITY = 90

    /**
     * Max allowed JPEG Quality = 100.
     */
    const val MAX_JPEG_QUALITY = 100

    /**
     * FILE URI Scheme.
     */
    const val FILE_SCHEME = "file"

    /***
     * Content URI Scheme
     */
    const val CONTENT_SCHEME = "content"

    /**
     * Default Name for external directory.
     */
    const val DEFAULT_EXTERNAL_DIR_NAME = "Gallero"

    /***
     * Use this prefix for all SDK temp files.
     */
    const val TEMP_FILE_PREFIX = "gallero_"

    /**
     * PDF Extension.
     */
    const val EXTENSION_PDF = ".pdf"

    /***
     * JPEG Extension.
     */
    const val EXTENSION_JPG = ".jpg"

    /**
     * Alternate JPEG Extension.
     */
    const val EXTENSION_JPEG = ".jpeg"

    /***
     * PDF MIME Type.
     */
    const val MIME_PDF = "application/pdf"

    /**
     * JPEG MIME Type.
     */
    const val MIME_JPEG = "image/jpeg"

    /**
     * Loader Logger Tag.
     */
    const val DEBUG_LOADER_TAG = "Loader"

    /**
     * OCR Logger Tag.
     */
    const val DEBUG_OCR_TAG = "OCR"
}
