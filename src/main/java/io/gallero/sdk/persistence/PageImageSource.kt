package io.gallero.sdk.persistence

/**
 * Where a page's image came from.
 */
enum class PageImageSource {
    /**
     * UNDEFINED means the source is not recorded.
     */
    UNDEFINED,
    IMPORT
}
