/*
 * Wraps a native plate recognizer whose handle is created from the tessdata path at construction
 * and released on finalization. Configuration, queue clearing and NV21 frame scans each hand that
 * same handle to a native call.
 */
package io.gallero.licenseplate

import android.graphics.Rect

class NativeLicensePlateScanner(tessDataPath: String) {
    /**
     * Set once by the native constructor, before config is initialized; every later native call
     * receives it.
     */
    private val nativePtr: Long = ctor(tessDataPath)

    companion object {
        const val DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT = 2
        const val DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT = 3
    }

    /**
     * Kept only on the Kotlin side: nothing here sends this default to native code until
     * setConfiguration is called.
     */
    private var config = NativeLicensePlateScannerConfig(
        minimumNumberOfRequiredFramesWithEqualScanResult = DEFAULT_MINIMUM_REQUIRED_FRAME_COUNT,
        maximumNumberOfAccumulatedFrames = DEFAULT_MAXIMUM_ACCUMULATED_FRAME_COUNT,
        scannerStrategy = NativeLicensePlateScanStrategy.LicensePlateML.nativeId
    )

    /**
     * Stores the config locally first, then pushes it to the native recognizer behind nativePtr.
     */
    fun setConfiguration(config: NativeLicensePlateScannerConfig) {
        this.config = config
        jniSetConfiguration(recognizerPtr = nativePtr, config = config)
    }

    fun cleanRecognitionQueue() {
        jniCleanRecognitionQueue(nativePtr)
    }

    fun scanNv21(nv21: ByteArray,
                 width: Int,
                 height: Int,
                 orientation: Int = 0,
                 finderRect: Rect? = null): NativeLicensePlateScanResult {
        return jniScanNv21(nativePtr, nv21, width, height, orientation, finderRect)
    }

    /**
     * Releases the native object through dtor when the garbage collector finalizes this instance.
     */
    fun finalize() {
        dtor(nativePtr)
    }

    private external fun ctor(tessDataPath: String): Long
    private external fun jniSetConfiguration(recognizerPtr: Long, config: NativeLicensePlateScannerConfig)
    private external fun jniScanNv21(recognizerPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): NativeLicensePlateScanResult
    private external fun dtor(recognizerPtr: Long)
    private external fun jniCleanRecognitionQueue(recognizerPtr: Long)
}
