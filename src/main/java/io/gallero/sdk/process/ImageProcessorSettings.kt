/*
 * Immutable holder of the chosen image processor type, built only through Builder, which defaults
 * to BASE and returns itself from useType for chaining.
 */
package io.gallero.sdk.process

class ImageProcessorSettings private constructor(val type: ImageProcessor.Type) {
    private constructor(builder: Builder) : this(builder.type)

    class Builder {
        var type: ImageProcessor.Type = ImageProcessor.Type.BASE
        private set

        fun build() = ImageProcessorSettings(this)

        fun useType(type: ImageProcessor.Type): Builder {
            this.type = type
            return this
        }
    }
}
