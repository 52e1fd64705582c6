/*
 * Contract for where a page's images live: each getter maps a page id to a File, while
 * pagesDirectory and storedPages expose the folder holding one entry per page.
 */
package io.gallero.sdk.persistence

import io.gallero.sdk.process.ImageFilterType
import java.io.File

interface PageStorage {
    /**
     * fileName is the base name of a file inside a page directory. FILTERED_PREVIEW ends in an
     * underscore because a filter name is appended to it.
     */
    enum class ImageType(val fileName: String) {
        ORIGINAL_IMAGE("original_image"),
        ORIGINAL_IMAGE_PREVIEW("original_image_preview"),
        DOCUMENT_IMAGE("document_image"),
        DOCUMENT_IMAGE_PREVIEW("document_image_preview"),
        UNFILTERED_DOCUMENT_IMAGE("unfiltered_document_image"),
        UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_image_preview"),
        FILTERED_PREVIEW("filtered_preview_"),
    }

    fun getDocumentImage(pageId: String): File

    fun getDocumentImagePreview(pageId: String): File

    fun getFilteredImagePreview(pageId: String, filterType: ImageFilterType): File

    fun getOriginalImage(pageId: String): File

    fun getOriginalImagePreview(pageId: String): File

    fun getPageDir(pageId: String): File

    fun getUnfilteredDocumentImage(pageId: String): File

    fun getUnfilteredDocumentImagePreview(pageId: String): File

    val pagesDirectory: File

    /**
     * Page ids as they appear on disk.
     */
    val storedPages: List<String>
}
