package io.gallero.sdk.filterpredictor

import android.graphics.Bitmap

import io.gallero.sdk.process.ImageFilterType

/**
 * Suggests the image filter that suits a page image best.
 */
interface FilterPredictor {
    /**
     * Judges the whole page image and returns a single filter for it.
     */
    fun predict(bitmap: Bitmap): ImageFilterType
}
