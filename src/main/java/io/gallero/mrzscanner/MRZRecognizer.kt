/*
 * Wraps a native machine-readable-zone (MRZ) recognizer behind Kotlin calls. The constructor
 * builds the native object from the two file paths and keeps the returned handle. Every public
 * method passes that handle, along with its input, to a matching external function. Input can be a
 * raw MRZ string, NV21 or BGR byte buffers, JPEG bytes or a Bitmap. The area variants flatten a
 * Rect into separate coordinates.
 */
package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

class MRZRecognizer(tessDataPath: String, cascadeFilePath: String) {

    private external fun ctor(tessDataPath: String?, cascadeFilePath: String?): Long

    private external fun dtor(ptr: Long)

    private external fun parseStringNative(ptr: Long, mrzString: String?): MRZRecognitionResult

    private external fun recognize(ptr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult

    private external fun recognizeBGR(ptr: Long, bgr: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult

    private external fun recognizeBitmap(ptr: Long, bitmap: Bitmap?, orientation: Int): MRZRecognitionResult

    private external fun recognizeJPEG(ptr: Long, jpeg: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult

    private external fun recognizeInAreaJPEG(ptr: Long, jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, detectMRZ: Boolean): MRZRecognitionResult

    private external fun recognizeInAreaNV21(ptr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, detectMRZ: Boolean): MRZRecognitionResult

    /**
     * Created once per instance. Every call below passes this same handle, so all of them work on
     * the one native recognizer built from the two paths.
     */
    private val recognizerPtr: Long = ctor(tessDataPath, cascadeFilePath)

    /**
     * The JVM calls this when the garbage collector finalizes the object, and it frees the native
     * recognizer. There is no explicit close, so the native memory stays allocated until
     * collection.
     */
    fun finalize() {
        dtor(recognizerPtr)
    }

    fun parseMRZString(mrzString: String): MRZRecognitionResult? {
        return parseStringNative(recognizerPtr, mrzString)
    }

    fun recognizeMRZJPEG(jpeg: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizeJPEG(recognizerPtr, jpeg, width, height, orientation)
    }

    fun recognizeMRZBitmap(bitmap: Bitmap?, orientation: Int): MRZRecognitionResult? {
        return recognizeBitmap(recognizerPtr, bitmap, orientation)
    }

    fun recognizeMRZBGR(bgr: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizeBGR(recognizerPtr, bgr, width, height, orientation)
    }

    /**
     * The width and height describe the NV21 frame, and the orientation is passed to native code
     * unchanged.
     */
    fun recognizeMRZ(nv21: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognize(recognizerPtr, nv21, width, height, orientation)
    }

    /**
     * Rect.width() and height() are right minus left and bottom minus top. For example, Rect(10,
     * 20, 110, 70) is sent as left 10, top 20, width 100, height 50.
     */
    fun recognizeInAreaNV21(nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        return recognizeInAreaNV21(recognizerPtr, nv21, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
    }

    fun recognizeMRZInAreaJPEG(jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        return recognizeInAreaJPEG(recognizerPtr, jpeg, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
    }
}
