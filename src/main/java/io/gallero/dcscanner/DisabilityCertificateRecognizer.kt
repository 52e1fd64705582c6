/*
 * Wraps a native disability certificate recognizer behind Kotlin entry points for NV21, BGR, JPEG
 * and Bitmap input. The native handle comes from ctor(), which hands the stored tessDataPath to
 * the native constructor, and the paired external dtor receives a Long handle. Each public method
 * passes a lambda to runDisposing. That lambda receives a Long p and forwards it unchanged as
 * coreInstancePtr to the matching native method, returning the native result info directly.
 */
package io.gallero.dcscanner

import android.graphics.Bitmap

import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo

import jni.bridge.core.NativeInstance

/**
 * Native implementation of a disability certificate recognizer.
 */
class DisabilityCertificateRecognizer : NativeInstance {
    constructor(tessDataPath: String) : super() {
        this.tessDataPath = tessDataPath
    }

    /**
     * Receives a Long handle of the same kind that ctor() returns.
     */
    override external fun dtor(p: Long)

    override fun ctor(): Long {
        return ctor(tessDataPath)
    }

    private external fun ctor(tessDataPath: String): Long
    /**
     * Kept so ctor() can pass it to the native constructor; it is assigned once in the constructor
     * and, being a val, never changes.
     */
    val tessDataPath: String

    //region Public API
    fun recognizeDC(nv21: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo {
        // The NV21 frame is passed as given; width, height and orientation are forwarded unchanged
        // for the native side to interpret.
        return runDisposing { p: Long ->
            return@runDisposing recognize(p, nv21, width, height, orientation)
        }
    }

    fun recognizeDCBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): DisabilityCertificateRecognizerResultInfo {
        return runDisposing { p: Long ->
            return@runDisposing recognizeBGR(p, bgr, width, height, orientation)
        }
    }

    /**
     * Makes the same native call as recognizeDCJPEG but with extractDocumentImage set to true; the
     * bgr argument is forwarded as the JPEG data array.
     */
    fun detectAndRecognizeDCJPEG(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DisabilityCertificateRecognizerResultInfo {
        return runDisposing { p: Long ->
            return@runDisposing recognizeJPEG(p, bgr, width, height, orientation, true)
        }
    }

    fun recognizeDCJPEG(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DisabilityCertificateRecognizerResultInfo {
        return runDisposing { p: Long ->
            return@runDisposing recognizeJPEG(p, bgr, width, height, orientation, false)
        }
    }

    /**
     * Bitmap counterpart of detectAndRecognizeDCJPEG: it passes extractDocumentImage = true, while
     * recognizeDCBitmap below passes false. The Bitmap goes to native code without width or
     * height, unlike the array-based calls.
     */
    fun detectAndRecognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo {
        return runDisposing { p: Long ->
            return@runDisposing recognizeBitmap(p, image, orientation, true)
        }
    }

    fun recognizeDCBitmap(image: Bitmap, orientation: Int): DisabilityCertificateRecognizerResultInfo {
        return runDisposing { p: Long ->
            return@runDisposing recognizeBitmap(p, image, orientation, false)
        }
    }
    //endregion

    //region Native methods
    private external fun recognize(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DisabilityCertificateRecognizerResultInfo

    private external fun recognizeJPEG(
        coreInstancePtr: Long,
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        extractDocumentImage: Boolean
    ): DisabilityCertificateRecognizerResultInfo

    private external fun recognizeBGR(
        coreInstancePtr: Long,
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DisabilityCertificateRecognizerResultInfo

    private external fun recognizeBitmap(
        coreInstancePtr: Long,
        image: Bitmap,
        orientation: Int,
        extractDocumentImage: Boolean
    ): DisabilityCertificateRecognizerResultInfo
    //endregion
}
