/*
 * Default CheckRecognizer that wraps the native io.gallero.check.CheckRecognizer. Each entry point
 * wraps its input in a matching recognition request, runs it, and converts the native result with
 * toPublicResult using the accepted check standards. Only the two NV21 paths can also produce an
 * image through the ImageProcessor, and only when the caller asks for it and the status is
 * SUCCESS. The finder path rotates the frame and then crops it to the finder corners, which
 * getFinderCorners expresses as fractions of the rotated frame.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.entity.toPublicResult
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation

import recognition.BgrRecognition
import recognition.BitmapRecognition
import recognition.FinderOverlayRecognition
import recognition.JpegRecognition
import recognition.Nv21Recognition

import standards.CheckStandard

class DefaultCheckRecognizer(private val imageProcessor: ImageProcessor): CheckRecognizer {

    private val recognizer = io.gallero.check.CheckRecognizer()
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes the caller
     * makes to that list are seen here.
     */
    private var acceptedCheckStandards = ArrayList<CheckStandard>()

    /**
     * For 90 or 270 degrees width and height swap, because the crop runs after rotation. Example:
     * a 1920x1080 frame at 90 becomes 1080x1920, so a finder left of 108 maps to 0.1 and a top of
     * 480 maps to 0.25. Corners come out as top-left, top-right, bottom-left, bottom-right.
     */
    private fun getFinderCorners(width: Int, height: Int, orientation: Int, finderRect: Rect): ArrayList<PointF> {
        val frameWidth = if (orientation == 90 || orientation == 270) height.toFloat() else width.toFloat()
        val frameHeight = if (orientation == 90 || orientation == 270) width.toFloat() else height.toFloat()
        val rect = RectF(
            finderRect.left / frameWidth,
            finderRect.top / frameHeight,
            finderRect.right / frameWidth,
            finderRect.bottom / frameHeight
        )
        val points = arrayListOf<PointF>(
            PointF(rect.left, rect.top), PointF(rect.right, rect.top),
            PointF(rect.left, rect.bottom), PointF(rect.right, rect.bottom)
        )
        return points
    }

    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, returnImageOnSuccess: Boolean): CheckRecognizerResult? {
        val checkRecognizerResult = recognizer.runRecognition(
            Nv21Recognition(recognizer, nv21, width, height, orientation)
        )
        // This image is the whole frame, rotated but not cropped.
        val image = if (checkRecognizerResult?.status == CheckRecognizerStatus.SUCCESS && returnImageOnSuccess) {
            imageProcessor.processNv21(nv21, width, height, RotateOperation(orientation))
        } else {
            null
        }

        // A null native result yields null; otherwise the image is null unless it was requested
        // and recognition succeeded.
        return checkRecognizerResult?.let { it.toPublicResult(acceptedCheckStandards, croppedImage = image) }
    }

    override fun recognizeWithFinderOverlay(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult? {
        val checkRecognizerResult = recognizer.runRecognition(
            FinderOverlayRecognition(recognizer, nv21, width, height, orientation, finderRect)
        )
        val image = if (
            returnImageOnSuccess &&
            checkRecognizerResult?.status == CheckRecognizerStatus.SUCCESS
        ) {
            val points = getFinderCorners(width, height, orientation, finderRect)
            // Rotation must come before the crop, since the corner fractions refer to the rotated
            // frame.
            imageProcessor.processNv21(nv21, width, height, listOf<Operation>(
                RotateOperation(orientation),
                CropOperation(points)
            ))
        } else {
            null
        }

        return checkRecognizerResult?.let { it.toPublicResult(acceptedCheckStandards, croppedImage = image) }
    }

    override fun recognizeBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CheckRecognizerResult? {
        val checkRecognizerResult = recognizer.runRecognition(
            BgrRecognition(recognizer, bgr, width, height, orientation)
        )
        // The BGR, bitmap and JPEG paths never attach an image.
        return checkRecognizerResult?.let { it.toPublicResult(acceptedCheckStandards) }
    }

    override fun recognizeBitmap(image: Bitmap, orientation: Int): CheckRecognizerResult? {
        val checkRecognizerResult = recognizer.runRecognition(
            BitmapRecognition(recognizer, image, orientation)
        )
        return checkRecognizerResult?.let { it.toPublicResult(acceptedCheckStandards) }
    }

    override fun recognizeJpeg(image: ByteArray, orientation: Int): CheckRecognizerResult? {
        val checkRecognizerResult = recognizer.runRecognition(
            JpegRecognition(recognizer, image, orientation)
        )
        return checkRecognizerResult?.let { it.toPublicResult(acceptedCheckStandards) }
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>) {
        this.acceptedCheckStandards = acceptedCheckStandards
    }
}
