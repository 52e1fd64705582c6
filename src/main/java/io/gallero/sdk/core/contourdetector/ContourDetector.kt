/*
 * Wraps a native contour detector reached through a pointer: the constructor allocates it,
 * finalize releases it, and each detect, getter and setter passes that pointer to an external
 * function. Encoded bytes or files are first decoded into ARGB_8888 bitmaps, which are recycled
 * after native detection, while NV21 camera frames go to native code undecoded. The
 * horizontalLines, verticalLines, polygon, polygonF and detectionScore properties call into native
 * code on every read, so nothing is cached on the Kotlin side.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import java.io.IOException

class ContourDetector(contourDetectorType: Type) {

    private val nativePtr: Long

    init {
        this.nativePtr = ctor(contourDetectorType == Type.ML_BASED)
        // A zero pointer means native allocation failed; throwing here keeps an instance from ever
        // holding it.
        if (nativePtr == 0L) {
            throw IllegalStateException("Failed to create native resources.")
        }
    }

    /**
     * Releases the native detector when the object is finalized, using the pointer stored at
     * construction.
     */
    fun finalize() {
        dtor(nativePtr)
    }

    enum class Type {
        EDGE_BASED,
        ML_BASED
    }

    private external fun ctor(mlBased: Boolean): Long

    external fun dtor(nativePtr: Long)

    fun detect(data: ByteArray): DetectionResult {
        val bitmap = createBitmapFromEncodedData(data)
        val result = detect(nativePtr, bitmap)
        // This bitmap was created inside the method and is not returned, so it is recycled right
        // after detection to free its pixel memory early.
        bitmap.recycle()

        return result
    }

    @Throws(IOException::class)
    fun detect(file: String): DetectionResult {
        val bitmap = createBitmapFromEncodedFile(file)
        val result = detect(nativePtr, bitmap)
        // Same lifecycle as the byte-array overload: decode, detect, then recycle the temporary
        // bitmap.
        bitmap.recycle()

        return result
    }

    /**
     * Unlike the decoding overloads, the caller's bitmap is not recycled, so the caller keeps
     * ownership of it.
     */
    fun detect(bitmap: Bitmap): DetectionResult {
        return detect(nativePtr, bitmap)
    }

    /**
     * The bytes must be an NV21 frame of exactly the given width and height; they are passed on
     * without decoding or checks.
     */
    fun detect(nv21bytes: ByteArray, width: Int, height: Int): DetectionResult {
        return detectNV21(nativePtr, nv21bytes, width, height)
    }

    fun resetPolygonHistory() {
        resetPolygonHistory(nativePtr)
    }

    private external fun detect(ptr: Long, bitmap: Bitmap): DetectionResult

    private external fun detectNV21(ptr: Long, nv21bytes: ByteArray, width: Int, height: Int): DetectionResult

    private external fun resetPolygonHistory(ptr: Long)

    /**
     * Returns horizontal lines of detected items.
     */
    val horizontalLines: List<Line2D>
        get() = getHorizontalLines(nativePtr)

    /**
     * Returns vertical lines of detected items.
     */
    val verticalLines: List<Line2D>
        get() = getVerticalLines(nativePtr)

    /**
     * Returns detected polygon coordinates.
     */
    val polygon: List<Point>
        get() = getPolygon(nativePtr)

    /**
     * Returns detected polygon coordinates as float points.
     */
    val polygonF: List<PointF>
        get() = getPolygonF(nativePtr)

    /**
     * Returns final detection score.
     */
    val detectionScore: Double
        get() = getDetectionScore(nativePtr)

    private external fun getHorizontalLines(ptr: Long): List<Line2D>

    private external fun getVerticalLines(ptr: Long): List<Line2D>

    private external fun getPolygon(ptr: Long): List<Point>

    private external fun getPolygonF(ptr: Long): List<PointF>

    private external fun getDetectionScore(ptr: Long): Double

    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        setAcceptedAngleScore(nativePtr, acceptedAngleScore)
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        setAcceptedSizeScore(nativePtr, acceptedSizeScore)
    }

    private external fun setAcceptedAngleScore(ptr: Long, acceptedAngleScore: Double)

    private external fun setAcceptedSizeScore(ptr: Long, acceptedSizeScore: Double)

    /**
     * Restricts detection output to the supplied rectangle.
     */
    fun setRectOfInterest(rectOfInterest: RectF) {
        // RectF stores left, top, right and bottom, but native code takes left, top, width and
        // height; for example, left 0.1 and right 0.9 give width 0.8.
        setRectOfInterest(
                nativePtr,
                rectOfInterest.left.toDouble(),
                rectOfInterest.top.toDouble(),
                rectOfInterest.width().toDouble(),
                rectOfInterest.height().toDouble())
    }


    fun setRequiredAspectRatios(requiredPageAspectRatios: List<PageAspectRatio>) {
        setRequiredAspectRatios(nativePtr, requiredPageAspectRatios)
    }

    private external fun setRectOfInterest(ptr: Long, left: Double, top: Double, width: Double, height: Double)

    private external fun setRequiredAspectRatios(ptr: Long, requiredPageAspectRatios: List<PageAspectRatio>)

    companion object {

        @JvmStatic
        fun createBitmapFromEncodedData(bytes: ByteArray): Bitmap {
            val options = BitmapFactory.Options()
            // Decoding without dithering into 32-bit ARGB_8888, the same options as the file
            // variant, so both paths hand native code bitmaps in one pixel format.
            options.inDither = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createBitmapFromEncodedFile(file: String): Bitmap {
            val options = BitmapFactory.Options()
            options.inDither = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // decodeFile returns null when the file can't be opened or decoded; that is turned
            // into an IOException.
            return BitmapFactory.decodeFile(file, options) ?: throw IOException("Can't open Bitmap")
        }
    }

}
