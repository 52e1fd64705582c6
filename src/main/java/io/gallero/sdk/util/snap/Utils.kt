package io.gallero.sdk.util.snap

import android.hardware.Camera
import io.gallero.sdk.exceptions.camera.CameraParametersException
import java.util.Collections
import java.util.Comparator
import kotlin.math.abs

object Utils {

    private const val ASPECT_TOLERANCE = 0.1

    /**
     * Both a null parameters object and a null mode list yield an empty list, so contains() is
     * always safe to call.
     */
    private fun getFocusModes(parameters: Camera.Parameters?): List<String> {
        if (parameters == null) return emptyList()

        return parameters.supportedFocusModes ?: emptyList()
    }

    @JvmStatic
    fun enableAutoFocus(parameters: Camera.Parameters?) {
        if (parameters == null) return

        // Sets auto only when supported and not already active.
        if (getFocusModes(parameters).contains(Camera.Parameters.FOCUS_MODE_AUTO) &&
            parameters.focusMode != Camera.Parameters.FOCUS_MODE_AUTO
        ) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
    }

    @JvmStatic
    fun enableContinuousFocus(parameters: Camera.Parameters?) {
        if (parameters == null) return

        val modes = getFocusModes(parameters)
        // Tries continuous picture, then continuous video, then auto. If none is supported, the
        // mode is left unchanged.
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
    }

    @JvmStatic
    fun findByWidthAndHeight(parameters: Camera.Parameters, width: Int, height: Int): Camera.Size? {
        // Returns null when no size matches exactly.
        return parameters.supportedPictureSizes.firstOrNull {
            it.width == width && it.height == height
        }
    }

    @JvmStatic
    fun getBestAspectPictureSize(displayOrientation: Int, width: Int, height: Int, parameters:  Camera.Parameters, closeEnough: Double): Camera.Size? {
        // Orientations 90 and 270 swap width and height, so the ratio is inverted. For example,
        // 1080x1920 at 90 gives 1920 / 1080 ≈ 1.78.
        val targetRatio = when (displayOrientation) {
            90, 270 -> height.toDouble() / width
            else -> width.toDouble() / height
        }

        var bestSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE
        val supportedPictureSizes = parameters.supportedPictureSizes

        // This sorts the returned list in place, largest area first. Ties keep the larger size,
        // and the early break stops at the largest size within closeEnough.
        Collections.sort(supportedPictureSizes, Collections.reverseOrder(PictureAreaComparator()))

        for (size in supportedPictureSizes) {
            val ratio = size.width.toDouble() / size.height
            val aspectRatioError = ratio - targetRatio
            // Strict less-than keeps the earlier, larger size when errors are equal.
            if (abs(aspectRatioError) < minDiff) {
                bestSize = size
                minDiff = abs(aspectRatioError)
            }
            // The first size below closeEnough wins, even if a smaller size further on matches
            // exactly.
            if (minDiff < closeEnough) break
        }

        return bestSize
    }

    @JvmStatic
    @Throws(CameraParametersException::class)
    fun getLargestPictureSize(parameters: Camera.Parameters): Camera.Size {
        val supportedPictureSizes = parameters.supportedPictureSizes
        // Fails on a null or empty list, so the loop always assigns bestSize.
        if (supportedPictureSizes == null || supportedPictureSizes.isEmpty()) {
            throw CameraParametersException("Could not get a list of camera picture sizes. Camera parameters are invalid.")
        }

        var bestSize: Camera.Size? = null
        supportedPictureSizes.forEach { size ->
            if (bestSize == null || size.width * size.height > bestSize!!.width * bestSize!!.height) {
                bestSize = size
            }
        }
        return bestSize!!
    }

    @JvmStatic
    fun getLargestSizeWithAspectRatioMatch(sizes: List<Camera.Size>, targetAspect: Double): Camera.Size {
        val sizeComparator = PictureAreaComparator()
        // Sizes within ASPECT_TOLERANCE of the target count as a match. For a target of 1.33, 4:3
        // (1.333) matches and 16:9 (1.78) does not.
        val aspectMatchingSizes = sizes.filter { abs(targetAspect - it.width / it.height.toDouble()) < ASPECT_TOLERANCE }
        if (aspectMatchingSizes.isEmpty()) {
            // With no match, the size closest in ratio is returned, whatever its area. Empty sizes
            // throw NoSuchElementException.
            return Collections.min(sizes, AspectRatioComparator(targetAspect))
        } else {
            return Collections.max(aspectMatchingSizes, sizeComparator)
        }
    }

    @JvmStatic
    fun isFlashSupported(parameters: Camera.Parameters?): Boolean {
        if (parameters == null) return false
        val flashModes = parameters.supportedFlashModes
        // A list holding only "off" counts as no flash.
        return flashModes != null && flashModes.isNotEmpty() &&
                (flashModes.size != 1 || flashModes[0] != Camera.Parameters.FLASH_MODE_OFF)
    }

    class PictureAreaComparator : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            return lhs.width * lhs.height - rhs.width * rhs.height
        }
    }

    class AspectRatioComparator(private val targetRatio: Double) : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            val rhsRatio = rhs.width / rhs.height.toDouble()
            val lhsRatio = lhs.width / lhs.height.toDouble()
            val lhsDiff = abs(lhsRatio - targetRatio)
            val rhsDiff = abs(rhsRatio - targetRatio)
            return if (lhsDiff - rhsDiff >= 0) 1 else -1
        }
    }
}
