/*
 * Contract for check recognition over NV21 preview frames (optionally limited to a finder
 * rectangle), BGR buffers, bitmaps and JPEG bytes, plus a filter of accepted check standards;
 * every recognition may return null.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.sdk.check.entity.CheckRecognizerResult

import standards.CheckStandard

interface CheckRecognizer {

    /**
     * returnImageOnSuccess asks implementations to attach an image when recognition succeeds.
     */
    fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, returnImageOnSuccess: Boolean = false): CheckRecognizerResult?

    fun recognizeWithFinderOverlay(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, returnImageOnSuccess: Boolean = false): CheckRecognizerResult?

    fun recognizeBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CheckRecognizerResult?

    fun recognizeBitmap(image: Bitmap, orientation: Int): CheckRecognizerResult?

    fun recognizeJpeg(image: ByteArray, orientation: Int): CheckRecognizerResult?

    fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>)
}
