/*
 * Turns a camera bitmap or encoded image bytes into a stored page. It applies the configured
 * rotation and scale, then writes the original image and, optionally, a preview. When asked, it
 * detects the page contour, crops to it, limits the size and writes document images and their
 * previews. Main and draft pages both go through buildPage and differ only in the target storage;
 * draft directories are later moved into main storage by finalizeDraftPage or deleted by the erase
 * methods. Every image write goes through saveBitmapTo, which logs IOException instead of
 * throwing, so a failed write shows up only as a missing file.
 */
package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import kotlin.math.max
import io.gallero.sdk.util.FileUtils

/**
 * Holds no per-page state. The contour detector it receives is changed by setter calls on each
 * document build, so settings from one call stay on the detector until the next.
 */
class PageStorageProcessor(
        private val contourDetector: ContourDetector,
        private val pageStorage: PageStorage,
        private val draftPageStorage: DraftPageStorage,
        private val pageStorageSettings: PageStorageSettings,
        private val imageProcessor: ImageProcessor,
        private val imageFileIOProcessor: ImageFileIOProcessor
) {

    /**
     * Per-call options for buildPage. The defaults give a preview only: no document image, no size
     * limit, no rotation or scaling, and the full image as the region of interest.
     */
    data class Configuration(
            /**
             * Should create preview images
             */
            val createPreview: Boolean = true,

            /**
             * Should create document scan
             */
            val createDocument: Boolean = false,

            /**
             * Max size of created document scan
             */
            val documentImageSizeLimit: Size = Size(),

            /**
             * Scale of original image.
             */
            val imageScale: Float = 1.0F,
            /**
             * Orientation of original image in degrees.
             */
            val imageOrientation: Int = 0,
            /**
             * Aspect ratios required by the contour detector.
             */
            val requiredAspectRatios: List<PageAspectRatio> = arrayListOf(),
            /**
             * The Rectangle of Interest you want the Detector to work on.
             */
            val rectOfInterest: RectF = RectF(0f, 0f, 1f, 1f),
            /**
             * Defines the source of this page image.
             */
            val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
    ) {
        companion object {
            @JvmStatic
            fun DEFAULT() = Configuration()
        }

        /**
         * Both dimensions default to Int.MAX_VALUE, which buildPage reads as no limit and so skips
         * document scaling; limiting just one side still triggers scaling.
         */
        data class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Serializable
    }

    private val logger = LoggerProvider.getLogger()

    internal fun createPage(srcImage: Bitmap, configuration: Configuration): Page {
        return buildPage(srcImage, configuration, pageStorage)
    }

    private fun buildPage(srcImage: Bitmap, configuration: Configuration, destinationPageStorage : PageStorage): Page {
        // The random id names the page directory, which is created before any write so that the
        // image files have a target.
        val pageId = UUID.randomUUID().toString()
        FileUtils.createDirs(destinationPageStorage.getPageDir(pageId))

        // Example: orientation 90 and scale 0.5 on a 4000x3000 source rotate about the center,
        // then halve, giving 1500x2000. Orientation 0 or negative together with scale 1 reuses
        // srcImage itself.
        val bitmap = if (configuration.imageOrientation > 0 || configuration.imageScale != 1.0f) {
            val matrix = Matrix()

            if (configuration.imageOrientation > 0) {
                matrix.setRotate(configuration.imageOrientation.toFloat(), srcImage.width / 2f, srcImage.height / 2f)
            }

            if (configuration.imageScale != 1.0f) {
                // postScale is applied after the rotation already set on the matrix.
                matrix.postScale(configuration.imageScale, configuration.imageScale)
            }

            Bitmap.createBitmap(srcImage, 0, 0, srcImage.width, srcImage.height, matrix, false)
        } else {
            srcImage
        }

        // The stored original is the transformed bitmap, not the raw source.
        saveBitmapTo(destinationPageStorage.getOriginalImage(pageId), bitmap)

        if (configuration.createPreview) {
            val targetMax = pageStorageSettings.previewTargetMax
            val contentMax = max(bitmap.height, bitmap.width)
            // Example: with previewTargetMax 1000, a 4000x3000 bitmap gets scale 0.25 and a
            // 1000x750 preview; a bitmap whose larger side is 500 gets scale 2 and is enlarged.
            val scale = targetMax.toDouble() / contentMax
            val previewImage =
                    Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), false)
            val previewFile = destinationPageStorage.getOriginalImagePreview(pageId)
            saveBitmapTo(previewFile, previewImage)
            // The preview is recycled right away because nothing else keeps it.
            previewImage.recycle()
        }

        // These defaults are returned unchanged when createDocument is false.
        var polygon = PolygonHelper.fullPolygon
        var detectionResult = DetectionResult.ERROR_NOTHING_DETECTED
        if (configuration.createDocument) {
            // Both setters must run before detect so that detection uses this call's aspect ratios
            // and region.
            contourDetector.setRequiredAspectRatios(configuration.requiredAspectRatios)
            contourDetector.setRectOfInterest(configuration.rectOfInterest)

            detectionResult = contourDetector.detect(bitmap) ?: DetectionResult.ERROR_NOTHING_DETECTED
            // For the three listed error results the polygon stays the full image; any other
            // result takes the detector's polygonF, and a null polygonF becomes an empty list.
            if (detectionResult != DetectionResult.ERROR_NOTHING_DETECTED &&
                detectionResult != DetectionResult.ERROR_TOO_DARK &&
                detectionResult != DetectionResult.ERROR_TOO_NOISY) {
                polygon = contourDetector.polygonF ?: emptyList()
            }

            // Built in every case but used only by the crop branch below.
            val polygonApplier = CropOperation(polygon)
            // if no polygon provided or polygon is full image then use bitmap's raw data
            val processedDocumentBitmap = if (polygon.isEmpty() || polygon == PolygonHelper.fullPolygon) {
                bitmap
            } else {
                // A null result ends the build with an empty Page(); the original and the preview
                // already written stay in the page directory.
                imageProcessor.processBitmap(bitmap, listOf(polygonApplier))
                        ?: return Page()
            }

            // == scale document image if needed ==
            val scaledProcessedDocumentBitmap =
                    if (configuration.documentImageSizeLimit.height != Int.MAX_VALUE ||
                            configuration.documentImageSizeLimit.width != Int.MAX_VALUE) {
                        // Runs when at least one dimension in documentImageSizeLimit is limited.
                        BitmapUtils.scaleIfNeeded(
                                processedDocumentBitmap,
                                configuration.documentImageSizeLimit.width,
                                configuration.documentImageSizeLimit.height
                        )
                    } else {
                        processedDocumentBitmap
                    }

            // The document image and the unfiltered document image are written from the same
            // bitmap, so they start identical.
            saveBitmapTo(destinationPageStorage.getDocumentImage(pageId), scaledProcessedDocumentBitmap)
            // the unfiltered document image starts as a copy of the document image
            saveBitmapTo(destinationPageStorage.getUnfilteredDocumentImage(pageId), scaledProcessedDocumentBitmap)

            // Uses the same preview scaling as the original preview, written to both the document
            // preview and the unfiltered document preview.
            if (configuration.createPreview) {
                val targetMax = pageStorageSettings.previewTargetMax
                val contentMax = max(scaledProcessedDocumentBitmap.height, scaledProcessedDocumentBitmap.width)
                val scale = targetMax.toDouble() / contentMax
                val previewImage = Bitmap.createScaledBitmap(
                        scaledProcessedDocumentBitmap,
                        (scaledProcessedDocumentBitmap.width * scale).toInt(),
                        (scaledProcessedDocumentBitmap.height * scale).toInt(),
                        false
                )
                val documentPreviewFile = destinationPageStorage.getDocumentImagePreview(pageId)
                saveBitmapTo(documentPreviewFile, previewImage)
                saveBitmapTo(destinationPageStorage.getUnfilteredDocumentImagePreview(pageId), previewImage)
                previewImage.recycle()
            }

            // Cleanup resources after creating preview images.
            if (scaledProcessedDocumentBitmap != srcImage) {
                scaledProcessedDocumentBitmap.recycle()
            }
            if (processedDocumentBitmap != srcImage) {
                processedDocumentBitmap.recycle()
            }
            if (bitmap != srcImage) {
                bitmap.recycle()
            }
        }

        // The returned page carries the detected polygon and result, which are the full polygon
        // and ERROR_NOTHING_DETECTED when no detection ran.
        return Page(
                pageId,
                polygon,
                detectionResult,
                documentImageSizeLimit = Page.Size(configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height),
                pageImageSource = configuration.pageImageSource
        )
    }

    /**
     * Same pipeline as createPage, but every file goes under draft storage until finalizeDraftPage
     * moves it.
     */
    internal fun createDraftPage(srcImage: Bitmap, configuration: Configuration): Page {
        return buildPage(srcImage, configuration, draftPageStorage)
    }

    /**
     * If the bytes cannot be decoded, BitmapFactory returns null and the non-null bitmap parameter
     * fails with an exception before any page directory is created.
     */
    internal fun createPage(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, options)
        // The decoded bitmap is recycled only after the whole page has been built from it.
        return createPage(bitmap, configuration).also { bitmap.recycle() }
    }

    internal fun createDraftPage(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, options)
        return createDraftPage(bitmap, configuration).also { bitmap.recycle() }
    }

    /**
     * Moves the draft directory to the same page id in main storage. Nothing happens when no draft
     * directory exists, and an IOException is only logged, so the caller cannot tell whether the
     * move worked.
     */
    fun finalizeDraftPage(page: Page) {
        try {
            val draftDir = draftPageStorage.getPageDir(page.pageId)
            val targetDir = pageStorage.getPageDir(page.pageId)
            if (draftDir.exists() && draftDir.isDirectory) {
                FileUtils.moveDirectory(draftDir, targetDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * Deletes the root directory of all draft pages at once, not one page.
     */
    fun eraseAllDraftPagesData() {
        try {
            val draftsDir = draftPageStorage.pagesDirectory
            if (draftsDir.exists() && draftsDir.isDirectory) {
                FileUtils.deleteDirectory(draftsDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * Deletes one page directory from draft storage only; main storage is untouched.
     */
    fun eraseDraftPageData(page: Page) {
        try {
            val draftDir = draftPageStorage.getPageDir(page.pageId)
            if (draftDir.exists() && draftDir.isDirectory) {
                FileUtils.deleteDirectory(draftDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * Deletes one page directory from main storage only; failures are logged and not rethrown.
     */
    fun erasePageData(page: Page) {
        try {
            val pageDir = pageStorage.getPageDir(page.pageId)
            if (pageDir.exists() && pageDir.isDirectory) {
                FileUtils.deleteDirectory(pageDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * Unlike the previews in buildPage, the preview is returned and not recycled, so the caller
     * owns it and must release it.
     */
    fun createPreviewTo(previewFile: File, bitmap: Bitmap): Bitmap {
        val targetMax = pageStorageSettings.previewTargetMax
        val contentMax = max(bitmap.height, bitmap.width)

        val scale = targetMax.toDouble() / contentMax

        val previewImage: Bitmap =
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), false)

        saveBitmapTo(previewFile, previewImage)
        return previewImage
    }

    /**
     * The full-size decoded bitmap goes only to the preview step; only the scaled preview is
     * returned.
     */
    fun createPreviewTo(previewFile: File, image: ByteArray): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        return createPreviewTo(previewFile, bitmap)
    }

    fun saveBitmapTo(file: File, bitmap: Bitmap) {
        try {
            // The when covers both CameraImageFormat values, mapping each to the matching Android
            // compress format.
            val format = when (pageStorageSettings.imageFormat) {
                CameraImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                CameraImageFormat.PNG -> Bitmap.CompressFormat.PNG
            }
            // Quality comes from the settings, which the builder clamps to 0..100, and it has no
            // effect on PNG output.
            imageFileIOProcessor.writeImage(bitmap, format, pageStorageSettings.imageQuality, file)
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * The bytes are decoded and then encoded again in the configured format and quality instead of
     * being copied as they are.
     */
    fun saveByteArrayTo(file: File, bitmap: ByteArray) {
        val options = BitmapFactory.Options()
        saveBitmapTo(
                file,
                BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size, options)
        )
    }

}
