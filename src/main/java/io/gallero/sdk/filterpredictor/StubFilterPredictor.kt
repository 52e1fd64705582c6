/*
 * No-op FilterPredictor that ignores the bitmap and always returns ImageFilterType.NONE.
 */
package io.gallero.sdk.filterpredictor

import android.graphics.Bitmap

import io.gallero.sdk.process.ImageFilterType

internal class StubFilterPredictor : FilterPredictor {
    override fun predict(bitmap: Bitmap): ImageFilterType {
        return ImageFilterType.NONE
    }
}
