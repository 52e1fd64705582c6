/*
 * Front end for page image files. It turns a page id plus a PageFileType or ImageFilterType into a
 * File from pageStorage. It then either reads that file through fileIOProcessor, wraps it as a
 * file Uri, or hands it to pageStorageProcessor for writing. New pages are made by
 * pageStorageProcessor.createPage, and only their ids are returned to callers. Removal bypasses
 * pageStorageProcessor and deletes entries under pageStorage.pagesDirectory directly.
 */
package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.ImageFilterType
import java.io.File

/**
 * Holds no state of its own: every call derives paths afresh from pageStorage, so instances
 * sharing one pageStorage see the same files.
 */
class PageFileStorage(
        private val pageStorageProcessor: PageStorageProcessor,
        private val pageStorage: PageStorage,
        private val fileIOProcessor: FileIOProcessor
) {
    /**
     * Selects which of a page's three full-size and preview file pairs a call uses; filtered
     * previews are addressed by ImageFilterType instead.
     */
    enum class PageFileType {
        ORIGINAL, DOCUMENT, UNFILTERED_DOCUMENT
    }

    /**
     * Reads any file, not one tied to a page id; options go straight to fileIOProcessor.readImage,
     * and the declared exception is left to callers.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun getImage(imageFile: File, options: BitmapFactory.Options? = null): Bitmap? = fileIOProcessor.readImage(imageFile, options)

    /**
     * The branches differ only in which pageStorage getter names the file, so a new PageFileType
     * needs a branch here and in every other when block of this class.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun getImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? = when (type) {
        PageFileType.ORIGINAL -> fileIOProcessor.readImage(pageStorage.getOriginalImage(pageId), options)
        PageFileType.DOCUMENT -> fileIOProcessor.readImage(pageStorage.getDocumentImage(pageId), options)
        PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.readImage(pageStorage.getUnfilteredDocumentImage(pageId), options)
    }

    /**
     * Uri.fromFile only builds a file URI from the path and does not check that the image exists,
     * unlike the readers, which declare SourceFileDoesNotExistException.
     */
    fun getImageURI(pageId: String, type: PageFileType): Uri = when (type) {
        PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImage(pageId))
        PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImage(pageId))
        PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImage(pageId))
    }

    /**
     * Same mapping as getImage, but to the preview file stored next to each full-size image.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun getPreviewImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? = when (type) {
        PageFileType.ORIGINAL -> fileIOProcessor.readImage(pageStorage.getOriginalImagePreview(pageId), options)
        PageFileType.DOCUMENT -> fileIOProcessor.readImage(pageStorage.getDocumentImagePreview(pageId), options)
        PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.readImage(pageStorage.getUnfilteredDocumentImagePreview(pageId), options)
    }

    fun getPreviewImageURI(pageId: String, type: PageFileType): Uri = when (type) {
        PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImagePreview(pageId))
        PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImagePreview(pageId))
        PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImagePreview(pageId))
    }

    /**
     * These files are written by setFilteredPreviewForId or generateAndSetFilteredPreviewForId,
     * one per filter.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun getFilteredPreviewImage(pageId: String, filter: ImageFilterType, options: BitmapFactory.Options? = null): Bitmap? = fileIOProcessor.readImage(pageStorage.getFilteredImagePreview(pageId, filter), options)

    fun getFilteredPreviewImageURI(pageId: String, filter: ImageFilterType): Uri = Uri.fromFile(pageStorage.getFilteredImagePreview(pageId, filter))

    /**
     * Creates a page with Configuration.DEFAULT() and returns just its pageId; the Page object
     * itself is dropped.
     */
    fun add(image: ByteArray): String {
        return createPageFromBytes(image).pageId
    }

    fun add(image: Bitmap): String {
        return createPageFromBitmap(image).pageId
    }

    /**
     * Builds a Configuration with only pageImageSource given, so every other setting keeps its
     * constructor default instead of coming from DEFAULT().
     */
    fun add(image: ByteArray, pageImageSource: PageImageSource): String {
        return createPageFromBytes(image, PageStorageProcessor.Configuration(
                pageImageSource = pageImageSource
        )).pageId
    }

    fun add(image: Bitmap, pageImageSource: PageImageSource): String {
        return createPageFromBitmap(image, PageStorageProcessor.Configuration(
                pageImageSource = pageImageSource
        )).pageId
    }

    private fun createPageFromBytes(
            image: ByteArray,
            configuration: PageStorageProcessor.Configuration = PageStorageProcessor.Configuration.DEFAULT()
    ): Page {
        return pageStorageProcessor.createPage(image, configuration)
    }

    private fun createPageFromBitmap(
            image: Bitmap,
            configuration: PageStorageProcessor.Configuration = PageStorageProcessor.Configuration.DEFAULT()
    ): Page {
        return pageStorageProcessor.createPage(image, configuration)
    }

    /**
     * Overwrites the full-size file of an existing page, then regenerates the matching preview
     * from the same input bytes rather than from the file just written. Filtered previews of the
     * page are left as they are; removeFilteredPreviewImages clears them.
     */
    fun setImageForId(image: ByteArray, existingPageId: String, type: PageFileType) {
        val imageFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId)
        }
        val imagePreviewFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(existingPageId)
        }
        pageStorageProcessor.saveByteArrayTo(imageFile, image)
        pageStorageProcessor.createPreviewTo(imagePreviewFile, image)
    }

    /**
     * Bitmap counterpart of the method above, using saveBitmapTo; the preview is again built from
     * the Bitmap passed in.
     */
    fun setImageForId(image: Bitmap, existingPageId: String, type: PageFileType) {
        val imageFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId)
        }
        val imagePreviewFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(existingPageId)
        }
        pageStorageProcessor.saveBitmapTo(imageFile, image)
        pageStorageProcessor.createPreviewTo(imagePreviewFile, image)
    }

    /**
     * Stores the caller's preview exactly as given, with no createPreviewTo step, unlike
     * generateAndSetFilteredPreviewForId.
     */
    fun setFilteredPreviewForId(filteredPreview: ByteArray, existingPageId: String, filter: ImageFilterType) {
        val imagePreviewFile = pageStorage.getFilteredImagePreview(existingPageId, filter)
        pageStorageProcessor.saveByteArrayTo(imagePreviewFile, filteredPreview)
    }

    fun setFilteredPreviewForId(filteredPreview: Bitmap, existingPageId: String, filter: ImageFilterType) {
        val imagePreviewFile = pageStorage.getFilteredImagePreview(existingPageId, filter)
        pageStorageProcessor.saveBitmapTo(imagePreviewFile, filteredPreview)
    }

    /**
     * Hands the full filtered image and the filter's preview file to createPreviewTo and returns
     * the Bitmap it gives back, so callers can show the preview without reading the file again.
     */
    fun generateAndSetFilteredPreviewForId(
            filteredImage: ByteArray,
            existingPageId: String,
            filter: ImageFilterType
    ): Bitmap {
        val imagePreviewFile = pageStorage.getFilteredImagePreview(existingPageId, filter)
        return pageStorageProcessor.createPreviewTo(imagePreviewFile, filteredImage)
    }

    fun generateAndSetFilteredPreviewForId(
            filteredImage: Bitmap,
            existingPageId: String,
            filter: ImageFilterType
    ): Bitmap {
        val imagePreviewFile = pageStorage.getFilteredImagePreview(existingPageId, filter)
        return pageStorageProcessor.createPreviewTo(imagePreviewFile, filteredImage)
    }

    /**
     * Walks every ImageFilterType value and deletes the matching file when present; the result of
     * delete is not checked. Full-size and plain preview images of the page are untouched.
     */
    fun removeFilteredPreviewImages(pageId: String) {
        ImageFilterType.values().forEach { filter ->
            pageStorage.getFilteredImagePreview(pageId, filter)
                    .let { imageFile ->
                        if (imageFile.exists()) {
                            imageFile.delete()
                        }
                    }
        }
    }

    fun remove(pageId: String) = pageStorage.getPageDir(pageId).deleteRecursively()

    /**
     * Names come straight from the entries of pagesDirectory, so any stray file there is listed as
     * a page id too.
     */
    fun getStoredPages() = pageStorage.storedPages

    /**
     * Matches entries by file name against pageIds; ids with no directory are skipped, and a
     * missing pagesDirectory makes listFiles return null so nothing is deleted.
     */
    fun removeAll(pageIds: List<String>) {
        // Each page is a directory holding its image files
        pageStorage.pagesDirectory.listFiles()
                ?.filter { pageIds.contains(it.name) }
                ?.forEach { it.deleteRecursively() }
    }

    /**
     * Inverse filter: every entry of pagesDirectory whose name is not in pageIds is deleted, plain
     * files included. An empty list therefore clears every page while keeping pagesDirectory
     * itself.
     */
    fun removeAllExcept(pageIds: List<String>) {
        pageStorage.pagesDirectory.listFiles()
                ?.filter { !pageIds.contains(it.name) }
                ?.forEach { it.deleteRecursively() }
    }

    /**
     * Deletes pagesDirectory itself as well as its contents, unlike removeAllExcept(emptyList());
     * the result is false if anything could not be deleted.
     */
    fun removeAll(): Boolean = pageStorage.pagesDirectory.deleteRecursively()
}
