/*
 * Bridges Kotlin to a native text recognizer through JNI. The constructor creates the native
 * object from a tessdata path and keeps its handle, which every later call passes as `this`.
 * Callers push settings with setConfiguration, feed NV21 frames through scanNv21 and clear the
 * native recognition queue with cleanRecognitionQueue; finalize releases the native object.
 */
package io.gallero.generictext

import android.graphics.Rect

internal class NativeGenericTextRecognizer(
    tessDataPath: String
) {

    /**
     * Set once when the instance is built, so the native object exists before any other call runs.
     */
    private val nativePointer: Long = ctor(tessDataPath)

    private external fun ctor(tessDataPath: String): Long

    private external fun dtor(`this`: Long)

    private external fun jniSetConfiguration(
        `this`: Long,
        config: NativeGenericTextRecognizerConfig
    )

    private external fun jniScanNv21(
        `this`: Long,
        data: ByteArray,
        dataWidth: Int,
        dataHeight: Int,
        rotation: Int,
        finder: Rect?
    ): NativeTextRecognitionResult?

    private external fun jniCleanRecognitionQueue(`this`: Long)

    /**
     * Holds the last config given to setConfiguration; until then it is only the Kotlin-side
     * default, since ctor receives just the tessdata path.
     */
    private var config: NativeGenericTextRecognizerConfig =
        NativeGenericTextRecognizerConfig(
            minimumNumberOfRequiredFramesWithEqualRecognitionResult =
                DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT,
            maximumNumberOfAccumulatedFrames = DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT,
            ocrResolutionLimit = DEFAULT_OCR_RESOLUTION_LIMIT,
            matchSubstringForPattern = false
        )

    fun setConfiguration(config: NativeGenericTextRecognizerConfig) {
        this.config = config
        // The Kotlin copy is updated before the native side receives the same object.
        jniSetConfiguration(this.nativePointer, config)
    }

    companion object {
        const val DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT = 2
        const val DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT = 3
        const val DEFAULT_OCR_RESOLUTION_LIMIT = 0
    }

    /**
     * Returns null when the native scan yields no result; orientation defaults to 0 and finderRect
     * to null.
     */
    fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int = 0,
        finderRect: Rect? = null
    ): NativeTextRecognitionResult? = jniScanNv21(
        this.nativePointer, nv21, width, height, orientation, finderRect
    )

    fun cleanRecognitionQueue() {
        jniCleanRecognitionQueue(this.nativePointer)
    }

    /**
     * Passes nativePointer to dtor to release the object created by ctor.
     */
    fun finalize() {
        dtor(this.nativePointer)
    }
}
