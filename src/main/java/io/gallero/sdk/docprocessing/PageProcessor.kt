/*
 * Keeps a page's stored images in step with its crop polygon, filter, tunes and rotation. Each
 * public method checks that its source file exists in PageFileStorage (ORIGINAL, or
 * UNFILTERED_DOCUMENT for filter work) and reads it. It runs an operation list through
 * ImageProcessor, writes the results back under the page id and returns page.copy with the changed
 * fields. Methods that rewrite document images also remove filtered previews, so none outlive
 * their source. UNFILTERED_DOCUMENT is written only by detectDocument and cropAndRotate, so one of
 * them must run before filters or previews.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.TuneOperation
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import java.io.File
import kotlin.math.abs

/**
 * The three collaborators are the only state; each call works from whatever storage holds at that
 * moment.
 */
class PageProcessor(
    private val pageFileStorage: PageFileStorage,
    private val contourDetector: ContourDetector,
    private val imageProcessor: ImageProcessor
) {

    /**
     * Writes DOCUMENT and UNFILTERED_DOCUMENT and returns the page with the new polygon and status
     * only when detect returns a status. If the original fails to decode or detect returns null,
     * the page comes back unchanged and nothing is written.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun detectDocument(page: Page): Page {
        // Checking the file first turns a missing original into FileAccessException, whereas an
        // existing file that fails to decode just yields the unchanged page.
        if (!pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.ORIGINAL).path.let { File(it).exists() }) {
            throw FileAccessException("Original image does not exists for this page.")
        }

        val originalBitmap = pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.ORIGINAL)

        originalBitmap?.let { original ->
            contourDetector.detect(original)?.let {
                // A null polygon after a successful detect becomes an empty list, which goes to
                // CropOperation and onto the returned page.
                val polygon = contourDetector.polygonF ?: emptyList()

                // Crop first, then tunes and filter ordered by page.filterOrder; degrees defaults
                // to 0, so no rotation is added.
                val newBitmap = processCroppedBitmap(imageProcessor, original, polygon, page)

                // Int.MAX_VALUE on both sides means there is no limit, so the bitmap is kept as
                // is.
                val scaledBitmap = (if (page.documentImageSizeLimit.height != Int.MAX_VALUE || page.documentImageSizeLimit.width != Int.MAX_VALUE) {
                    newBitmap?.let {
                        BitmapUtils.scaleIfNeeded(it, page.documentImageSizeLimit.width, page.documentImageSizeLimit.height)
                    }
                } else newBitmap) ?: throw BitmapAccessException("Unable to scale image")

                // UNFILTERED_DOCUMENT must never carry the page filter. When the filter is NONE
                // and there are no tunes the scaled result is reused; otherwise the original is
                // cropped again with no tunes or filter, and that copy is not scaled to the size limit.
                val document = if (page.filter == ImageFilterType.NONE && page.tunes.isEmpty()) scaledBitmap else {
                    imageProcessor.processBitmap(original, listOf(CropOperation(polygon)))
                } ?: throw BitmapAccessException("Unable to crop image")

                // Both document images are rewritten together so later filter calls, which start
                // from UNFILTERED_DOCUMENT, match this crop; previews built from the old crop are
                // dropped.
                pageFileStorage.setImageForId(scaledBitmap, page.pageId, PageFileStorage.PageFileType.DOCUMENT)
                pageFileStorage.setImageForId(document, page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT)
                pageFileStorage.removeFilteredPreviewImages(page.pageId)
                original.recycle()
                scaledBitmap.recycle()
                document.recycle()
                newBitmap?.recycle()

                // The polygon is in the original image's coordinates, since it was used to crop
                // the original.
                return page.copy(polygon = polygon, detectionStatus = it)
            }
        }

        return page
    }

    /**
     * Uses the page's own tunes and filterOrder with the given filter.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun generateFilteredPreview(page: Page, filter: ImageFilterType): Bitmap {
        return generateFilteredPreview(page, filter, page.tunes, page.filterOrder)
    }

    /**
     * Rebuilds DOCUMENT with the given filter and the page's stored tunes and order.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun applyFilter(page: Page, filter: ImageFilterType): Page {
        return applyFilterTunes(page, filter, page.tunes, page.filterOrder)
    }

    /**
     * ORIGINAL is always rotated, DOCUMENT and UNFILTERED_DOCUMENT only if their files exist, so a
     * page never cropped can still be rotated. The polygon is turned by the same degrees so it
     * keeps matching the rotated original.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun rotate(page: Page, times: Int): Page {
        if (!pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.ORIGINAL).path.let { File(it).exists() }) {
            throw FileAccessException("Original image does not exists for this page.")
        }
        // For example, times 1 gives 270 and times 2 gives 180.
        val rotationDegree = toRotationDegrees(times)

        pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.ORIGINAL)?.let {
            rotateImageForId(it, rotationDegree, page.pageId, PageFileStorage.PageFileType.ORIGINAL, imageProcessor)
            it.recycle()
        }
        if (pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.DOCUMENT).path.let { File(it).exists() }) {
            pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.DOCUMENT)?.let {
                rotateImageForId(it, rotationDegree, page.pageId, PageFileStorage.PageFileType.DOCUMENT, imageProcessor)
                it.recycle()
            }
        }
        if (pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT).path.let { File(it).exists() }) {
            pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT)?.let {
                rotateImageForId(it, rotationDegree, page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT, imageProcessor)
                it.recycle()
            }
        }
        pageFileStorage.removeFilteredPreviewImages(page.pageId)
        // An empty polygon is kept as is rather than passed to PolygonHelper.
        return page.copy(
            polygon = if (page.polygon.isNotEmpty()) PolygonHelper.rotatePolygon(page.polygon, rotationDegree) else page.polygon
        )
    }

    /**
     * Each call starts from UNFILTERED_DOCUMENT, so filters never stack on an earlier filtered
     * result. The returned copy changes only filter; the tunes and filterOrder arguments shape
     * this image but are not stored on the page. A decode or processing failure ends in
     * BitmapAccessException.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun applyFilterTunes(page: Page, filter: ImageFilterType, tunes: List<TuneOperation>, filterOrder: Int): Page {
        if (!pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT).path.let { File(it).exists() }) {
            throw FileAccessException("Unfiltered document image does not exists for this page.")
        }

        val unfilteredDocumentBitmap = pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT)
        unfilteredDocumentBitmap?.let {
            imageProcessor.processBitmap(it, buildOperations(filterOrder, filter, tunes))?.let {
                pageFileStorage.setImageForId(it, page.pageId, PageFileStorage.PageFileType.DOCUMENT)
                it.recycle()

                return page.copy(filter = filter)
            }
        }

        throw BitmapAccessException("Unable to apply filter and tunes")
    }

    /**
     * Same pipeline as applyFilterTunes but DOCUMENT is left alone: the filtered bitmap goes to
     * generateAndSetFilteredPreviewForId, whose returned bitmap goes to the caller after both
     * working bitmaps are recycled.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun generateFilteredPreview(
        page: Page,
        filter: ImageFilterType,
        tunes: List<TuneOperation>,
        filterOrder: Int
    ): Bitmap {
        if (!pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT).path.let { File(it).exists() }) {
            throw FileAccessException("Unfiltered document image does not exists for this page.")
        }

        val unfilteredDocumentBitmap = pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT)
        unfilteredDocumentBitmap?.let { unfiltered ->
            imageProcessor.processBitmap(unfiltered, buildOperations(filterOrder, filter, tunes))?.let { filteredBitmap->
                pageFileStorage.generateAndSetFilteredPreviewForId(filteredBitmap, page.pageId, filter).let {
                    unfiltered.recycle()
                    filteredBitmap.recycle()
                    return it
                }
            }
        }
        throw BitmapAccessException("Unable to generate filtered preview")
    }

    /**
     * The polygon is in the unrotated original's coordinates, so both crops run on the original
     * before the original itself is rotated and saved; reversing that order would crop the wrong
     * region. Both document images are scaled to the page's size limit, and the returned polygon
     * is rotated to match the new original.
     */
    @Throws(SourceFileDoesNotExistException::class, FileAccessException::class, BitmapAccessException::class)
    fun cropAndRotate(page: Page, times: Int, polygon: List<PointF>): Page {
        if (!pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.ORIGINAL).path.let { File(it).exists() }) {
            throw FileAccessException("Original image does not exists for this page.")
        }
        val rotationDegrees = toRotationDegrees(times)
        pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.ORIGINAL)?.let {
            // First - crop and set unfiltered document with raw preview image
            imageProcessor.processBitmap(it, listOf(CropOperation(polygon), RotateOperation(rotationDegrees)))?.let {
                scaleToSizeLimit(it, page.documentImageSizeLimit).apply {
                    pageFileStorage.setImageForId(this, page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT)
                }.recycle()
            } ?: throw BitmapAccessException("Unable to crop and rotate")

            // Next - perform crop + original filter to create filtered document image
            processCroppedBitmap(imageProcessor, it, polygon, page, rotationDegrees)?.let { filteredDocumentBitmap ->
                scaleToSizeLimit(filteredDocumentBitmap, page.documentImageSizeLimit).apply {
                    pageFileStorage.setImageForId(this, page.pageId, PageFileStorage.PageFileType.DOCUMENT)
                }.recycle()
            } ?: throw BitmapAccessException("Unable to filter")

            // Next - rotate original
            rotateImageForId(it, rotationDegrees, page.pageId, PageFileStorage.PageFileType.ORIGINAL, imageProcessor)
            it.recycle()

            pageFileStorage.removeFilteredPreviewImages(page.pageId)
            return page.copy(polygon = if (polygon.isNotEmpty()) PolygonHelper.rotatePolygon(polygon, rotationDegrees) else polygon)
        }
        throw BitmapAccessException("Unable to crop and rotate")
    }

    // Crops image, applies filters, rotates (optionally)
    private fun processCroppedBitmap(
        processor: ImageProcessor,
        originalBitmap: Bitmap,
        polygon: List<PointF>,
        page: Page,
        degrees: Int = 0
    ): Bitmap? {
        // Example: filterOrder 1, tunes [a, b] and degrees 90 give Crop, a, Filter, b, Rotate(90).
        return processor.processBitmap(
            originalBitmap,
            listOf<Operation>(CropOperation(polygon)).toMutableList().apply {
                addAll(buildOperations(page.filterOrder, page.filter, page.tunes))
                if (degrees != 0) {
                    add(RotateOperation(degrees))
                }
            }
        )
    }

    /**
     * Returns newBitmap itself when both limits are Int.MAX_VALUE; otherwise scaleIfNeeded
     * decides.
     */
    private fun scaleToSizeLimit(newBitmap: Bitmap, imageSizeLimit: Page.Size) =
        if (imageSizeLimit.height != Int.MAX_VALUE || imageSizeLimit.width != Int.MAX_VALUE) {
            BitmapUtils.scaleIfNeeded(newBitmap, imageSizeLimit.width, imageSizeLimit.height)
        } else newBitmap

    /**
     * filterOrder counts the tunes that run before the filter. With tunes [a, b, c], 1 gives a,
     * Filter, b, c; 0 puts Filter first; 5 takes all three then Filter, and takeLast(0) adds
     * nothing. A negative filterOrder makes take throw IllegalArgumentException.
     */
    private fun buildOperations(filterOrder: Int, filter: ImageFilterType, tunes: List<TuneOperation>): List<Operation> {
        return mutableListOf<Operation>().apply {
            addAll(tunes.take(filterOrder))
            add(FilterOperation(filter))
            addAll(tunes.takeLast((tunes.size - filterOrder).coerceAtLeast(0)))
        }
    }

    /**
     * Writes a rotated copy over the given file type; the input bitmap stays with the caller, who
     * recycles it.
     */
    @Throws(BitmapAccessException::class)
    private fun rotateImageForId(bitmap: Bitmap, rotationDegree: Int, pageId: String, pageType: PageFileStorage.PageFileType, imageProcessor: ImageProcessor) {
        val rotatedBitmap = imageProcessor.processBitmap(bitmap, listOf(RotateOperation(rotationDegree)))
                ?: throw BitmapAccessException("Unable to rotate")
        pageFileStorage.setImageForId(rotatedBitmap, pageId, pageType)
        rotatedBitmap.recycle()
    }

    /**
     * Flips the sign of the quarter turns and folds the result into 0..360: times 1 gives -90,
     * then 270; times -1 gives 90; times 0 gives 0; times 4 gives -360, and since abs(-360) % 360
     * is 0 the result is 360.
     */
    private fun toRotationDegrees(times: Int): Int {
        return (times * -1 * 90).let { // Rotate in reverse direction
            if (it < 0) 360 - abs(it) % 360 else it % 360
        }
    }
}
