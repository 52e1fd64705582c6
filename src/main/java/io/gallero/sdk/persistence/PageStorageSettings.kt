package io.gallero.sdk.persistence

class PageStorageSettings private constructor(

        /**
         * Quality of image stored in storage, value between 0 and 100.
         */
        var imageQuality: Int,
        /**
         * Format in which image is stored in storage.
         */
        var imageFormat: CameraImageFormat,
        /**
         * Add extension to image file format.
         */
        var addImageFileFormatExtension: Boolean,
        /**
         * Size of maximum dimension of preview image in pixels.
         */
        val previewTargetMax: Int
) {
    /**
     * Defaults: quality 80, JPG, extension added, previews with a longest side of 1000 pixels.
     */
    class Builder {
        private var imageQuality: Int = 80
        private var imageFormat: CameraImageFormat = CameraImageFormat.JPG
        private var addImageFileFormatExtension: Boolean = true
        private var previewTargetMax: Int = 1000

        fun build() = PageStorageSettings(
                imageQuality,
                imageFormat,
                addImageFileFormatExtension,
                previewTargetMax
        )

        /**
         * Quality of image stored in storage, value between 0 and 100.
         */
        fun imageQuality(imageQuality: Int): Builder {
            // Clamped into 0..100, e.g. 150 becomes 100 and -5 becomes 0.
            this.imageQuality = Math.min(Math.max(0, imageQuality), 100)
            return this
        }

        /**
         * Format in which image is stored in storage.
         */
        fun imageFormat(imageFormat: CameraImageFormat): Builder {
            this.imageFormat = imageFormat
            return this
        }

        /**
         * Add extension to image file format.
         */
        fun addImageFileFormatExtension(addImageFileFormatExtension: Boolean): Builder {
            this.addImageFileFormatExtension = addImageFileFormatExtension
            return this
        }

        /**
         * Size of maximum dimension of preview image in pixels.
         */
        fun previewTargetMax(previewTargetMax: Int): Builder {
            // Not validated; as the divisor numerator for preview scale, a zero or negative value
            // yields an invalid preview size when creating previews.
            this.previewTargetMax = previewTargetMax
            return this
        }

    }
}
