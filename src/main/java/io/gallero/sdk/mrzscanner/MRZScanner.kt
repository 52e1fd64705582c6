/*
 * The image calls return a nullable MRZRecognitionResult for NV21, BGR or JPEG bytes with width,
 * height and orientation, or for a Bitmap with orientation only. parseString needs no image and
 * reads an MRZ given as text, also with a nullable result.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

/**
 * Reads the machine readable zone of travel documents from camera frames and images, or parses
 * an MRZ string.
 */
interface MRZScanner {

    /**
     * Only JPEG and NV21 input have a WithFinderOverlay form, which adds a non-null finder
     * rectangle and a detectMRZ flag.
     */
    fun recognizeMRZJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZ(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZJPEGWithFinderOverlay(image: ByteArray, width: Int, height: Int, orientation: Int,
                                          finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?

    fun recognizeMRZWithFinderOverlay(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                      finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?

    fun recognizeMRZBitmap(bitmap: Bitmap, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun parseString(mrzString: String): MRZRecognitionResult?
}
