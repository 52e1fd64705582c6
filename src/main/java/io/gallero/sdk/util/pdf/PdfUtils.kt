/*
 * Turns page content dimensions into PDF page bounds in points, optionally scaled to fit A4 or US
 * Letter paper. calculatePageBounds first swaps width and height for quarter-turn rotations, then
 * branches on PDFPageSize. The fit-to-paper branches pick physical paper bounds in inches and pass
 * them to fitToPhysicalBounds. The fixed branches return the whole paper size in points, and AUTO
 * chooses the paper whose aspect ratio is closer. Paper sizes are kept in inches and multiplied by
 * 72 for points, and a square input is always treated as portrait.
 */
package io.gallero.sdk.util.pdf

import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sdk.process.PDFPageSize
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

object PdfUtils {
    /**
     * Converts content sizes, which are in points, into inches so they can be compared with the
     * physical paper sizes.
     */
    private const val inchesPerPoint = 1.0f / 72f

    // A4 format
    private const val a4LongInches = 11.692f
    private const val a4ShortInches = 8.27f

    private const val a4LongPoints = a4LongInches * 72
    private const val a4ShortPoints = a4ShortInches * 72

    // US Letter format
    private const val usLetterLongInches = 10.98f
    private const val usLetterShortInches = 8.5f
    private const val usLetterLongPoints = usLetterLongInches * 72
    private const val usLetterShortPoints = usLetterShortInches * 72

    @JvmStatic
    fun a4PhysicalBounds(bounds: RectF): RectF {
        // Only orientation matters here: the paper is in inches whatever units bounds uses.
        return if (bounds.width() <= bounds.height()) {
            // portrait
            RectF(0f, 0f, a4ShortInches, a4LongInches)
        } else {
            // landscape
            RectF(0f, 0f, a4LongInches, a4ShortInches)
        }
    }

    private fun a4PointBounds(width: Int, height: Int): RectF {
        return if (width <= height) {
            // portrait
            RectF(0f, 0f, a4ShortPoints, a4LongPoints)
        } else {
            // landscape
            RectF(0f, 0f, a4LongPoints, a4ShortPoints)
        }
    }

    @JvmStatic
    fun usLetterPhysicalBounds(bounds: RectF): RectF {
        return if (bounds.width() <= bounds.height()) {
            // portrait
            RectF(0f, 0f, usLetterShortInches, usLetterLongInches)
        } else {
            // landscape
            RectF(0f, 0f, usLetterLongInches, usLetterShortInches)
        }
    }

    private fun usLetterPointBounds(width: Int, height: Int): RectF {
        return if (width <= height) {
            // portrait
            RectF(0f, 0f, usLetterShortPoints, usLetterLongPoints)
        } else {
            // landscape
            RectF(0f, 0f, usLetterLongPoints, usLetterShortPoints)
        }
    }

    /**
     * Scales content uniformly by the smaller of the two inch ratios, so the result keeps its
     * aspect ratio and fills the paper on one side, in points. Example: 1000x1500 on portrait A4
     * gives ratios 0.595 and 0.561, so min 0.561 yields about 561x842.
     */
    @JvmStatic
    fun fitToPhysicalBounds(bounds: RectF, physicalBounds: RectF): RectF {
        val scaleRatio = min(
            physicalBounds.width() / (bounds.width() * inchesPerPoint),
            physicalBounds.height() / (bounds.height() * inchesPerPoint)
        )
        return RectF(
            0f,
            0f,
            bounds.width() * scaleRatio,
            bounds.height() * scaleRatio
        )
    }

    @JvmStatic
    fun defaultPhysicalBounds(): RectF {
        return RectF(0f, 0f, a4LongInches, a4LongInches)
    }

    /**
     * Calculate page bounds in points with pageSize applied
     *
     * @param pageSize size of a page in the output document
     * @param bounds dimensions of the page content
     * @param rotation current rotation of the page
     */
    @JvmStatic
    fun calculatePageBounds(pageSize: PDFPageSize?, bounds: Rect, rotation: Int): RectF {
        val locale = Locale.getDefault()
        val width: Int
        val height: Int
        // A 90 or 270 rotation swaps the sides. Any other value, including 180 or negative angles,
        // keeps them as given.
        when (rotation) {
            90, 270 -> {
                width = bounds.height()
                height = bounds.width()
            }
            else -> {
                width = bounds.width()
                height = bounds.height()
            }
        }
        val size = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // With no page size, the rotated content size is returned unscaled.
        if (pageSize != null) {
            when (pageSize) {
                PDFPageSize.A4 -> return fitToA4Bounds(size)
                // Fixed sizes ignore the content size apart from its orientation.
                PDFPageSize.FIXED_A4 -> return a4PointBounds(width, height)

                PDFPageSize.US_LETTER -> return fitToUsLetterBounds(size)
                PDFPageSize.FIXED_US_LETTER -> return usLetterPointBounds(width, height)

                PDFPageSize.AUTO_LOCALE -> {
                    // Any locale equal to Locale.US selects US Letter; any other locale gets A4.
                    if (locale == Locale.US) {
                        return fitToUsLetterBounds(size)
                    } else {
                        return fitToA4Bounds(size)
                    }
                }
                PDFPageSize.AUTO -> {
                    // Example: 600x800 has ratio 0.75. A4 portrait is 0.707 (diff 0.043) and US
                    // Letter is 0.774 (diff 0.024), so US Letter is chosen.
                    val aspectRatio = size.width() / size.height()

                    val a4AspectRatio = if (width <= height) {
                        a4ShortInches / a4LongInches
                    } else {
                        a4LongInches / a4ShortInches
                    }

                    val usLetterAspectRatio = if (width <= height) {
                        usLetterShortInches / usLetterLongInches
                    } else {
                        usLetterLongInches / usLetterShortInches
                    }

                    val sizeDiffA4 = abs(aspectRatio - a4AspectRatio)
                    val sizeDiffUsLetter = abs(aspectRatio - usLetterAspectRatio)

                    // A tie in ratio difference goes to A4.
                    return if (sizeDiffA4 <= sizeDiffUsLetter) {
                        fitToA4Bounds(size)
                    } else {
                        fitToUsLetterBounds(size)
                    }
                }

                // Empty branch: FROM_IMAGE leaves the when and returns the rotated content size
                // below.
                PDFPageSize.FROM_IMAGE -> {
                }

                else -> return RectF(0f, 0f, width.toFloat(), height.toFloat())
            }
        }
        return size
    }

    private fun fitToA4Bounds(rotatedRect: RectF): RectF {
        val physicalBounds = a4PhysicalBounds(rotatedRect)
        return fitToPhysicalBounds(rotatedRect, physicalBounds)
    }

    private fun fitToUsLetterBounds(rotatedRect: RectF): RectF {
        val physicalBounds = usLetterPhysicalBounds(rotatedRect)
        return fitToPhysicalBounds(rotatedRect, physicalBounds)
    }
}
