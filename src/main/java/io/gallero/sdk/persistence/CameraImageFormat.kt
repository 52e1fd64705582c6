package io.gallero.sdk.persistence

/**
 * Determines the format of an image file that will be saved.
 */
enum class CameraImageFormat(val formatExtension: String) {
    /**
     * An option that determines the image format to be JPG.
     */
    JPG(".jpg"),

    /**
     * An option that determines the image format to be PNG.
     */
    PNG(".png")
}
