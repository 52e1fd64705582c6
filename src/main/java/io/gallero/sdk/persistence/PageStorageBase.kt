/*
 * Implements the PageStorage path logic once, so subclasses supply only pagesDirectory. Every
 * image file resolves to pagesDirectory, then pageId, then a name built from ImageType plus an
 * optional extension set by pageStorageSettings.
 */
package io.gallero.sdk.persistence

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.persistence.PageStorage.ImageType
import vg.PathUtils
import java.io.File

abstract class PageStorageBase(private val pageStorageSettings: PageStorageSettings) : PageStorage {

    override fun getDocumentImage(pageId: String): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.DOCUMENT_IMAGE.fileName))

    override fun getDocumentImagePreview(pageId: String): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.DOCUMENT_IMAGE_PREVIEW.fileName))

    /**
     * Example: a filter whose filterName is X gives filtered_preview_X, plus the extension if
     * enabled. Each filter thus has its own file, and PageFileStorage.removeFilteredPreviewImages
     * finds it through this same call.
     */
    override fun getFilteredImagePreview(pageId: String, filterType: ImageFilterType): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.FILTERED_PREVIEW.fileName + filterType.filterName))

    override fun getOriginalImage(pageId: String): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.ORIGINAL_IMAGE.fileName))

    override fun getOriginalImagePreview(pageId: String): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.ORIGINAL_IMAGE_PREVIEW.fileName))

    override fun getUnfilteredDocumentImage(pageId: String): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.UNFILTERED_DOCUMENT_IMAGE.fileName))

    override fun getUnfilteredDocumentImagePreview(pageId: String): File =
            PathUtils.resolve(pagesDirectory, pageId, imageFileName(ImageType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.fileName))

    /**
     * With addImageFileFormatExtension true, document_image becomes document_image followed by
     * imageFormat.formatExtension; with it false, the bare name is used. Changing either setting
     * means files already written no longer match the computed paths.
     */
    private fun imageFileName(imageTypeName: String) =
            if (pageStorageSettings.addImageFileFormatExtension) {
                imageTypeName + pageStorageSettings.imageFormat.formatExtension
            } else {
                imageTypeName
            }

    /**
     * This is the directory every getter above places files in, so deleting it removes all of a
     * page's images.
     */
    override fun getPageDir(pageId: String): File = PathUtils.resolve(pagesDirectory, pageId)

    /**
     * list() returns null when the directory is missing or cannot be read, which gives an empty
     * list.
     */
    override val storedPages: List<String>
        get() = pagesDirectory.list()?.toList().orEmpty()
}
