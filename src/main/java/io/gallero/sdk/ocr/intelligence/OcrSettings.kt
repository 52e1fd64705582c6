package io.gallero.sdk.ocr.intelligence

/**
 * Configurations of the OCR pipeline.
 *
 * @param binarizeImage Indicates whether the input images has to be binarized to
 * pure B&W before processing or not. Defaults to true.
 *
 */
class OcrSettings private constructor(val binarizeImage: Boolean) {

    /**
     * Builder for OcrSettings.
     */
    class Builder {

        var binarizeImage = true
            private set

        fun binarizeImage(binarizeImage: Boolean) = apply { this.binarizeImage = binarizeImage }

        fun build(): OcrSettings {
            return OcrSettings(this)
        }
    }
    private constructor(builder: Builder) : this(builder.binarizeImage)

}
