package io.gallero.check

import android.graphics.Bitmap
import io.gallero.check.model.Result
import jni.bridge.core.NativeInstance

/**
 * The native check recognizer. Each recognition task (package recognition) runs on a fresh native
 * instance through [runRecognition].
 */
class CheckRecognizer : NativeInstance() {

    /**
     * The task receives the native pointer and should not keep it after returning, since each task
     * has its own instance.
     */
    fun runRecognition(task: (Long) -> Result?): Result? = runDisposing(task)

    external override fun ctor(): Long

    external override fun dtor(nativeImplPtr: Long)

    /**
     * p must be the pointer handed to the task by runRecognition.
     */
    external fun recognizeNv21(p: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): Result?

    /** The finder area as left, top, width and height in the frame. */
    external fun recognizeNv21InArea(p: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                     areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int): Result?

    external fun recognizeBgr(p: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): Result?

    external fun recognizeBitmap(p: Long, image: Bitmap, orientation: Int): Result?

    external fun recognizeJpeg(p: Long, jpeg: ByteArray, orientation: Int): Result?
}
