/*
 * Holds the detector type chosen through Builder, which defaults to ML_BASED until useType
 * replaces it.
 */
package io.gallero.sdk.core.contourdetector

class ContourDetectorSettings private constructor(val type: ContourDetector.Type) {
    private constructor(builder: Builder) :
        this(builder.type)

    class Builder {
        var type: ContourDetector.Type = ContourDetector.Type.ML_BASED
            private set

        fun useType(type: ContourDetector.Type): Builder {
            this.type = type
            return this
        }

        fun build() = ContourDetectorSettings(this)
    }

}
