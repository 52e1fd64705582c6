/*
 * Adapts the native filter predictor to the SDK FilterPredictor interface. The constructor
 * resolves the model file path through BlobManager and builds the native predictor once, and
 * predict turns its code into an ImageFilterType.
 */
package io.gallero.sdk.filterpredictor

import android.graphics.Bitmap

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.imageprocessing.FilterPredictorBlobRuntimeException
import io.gallero.sdk.process.ImageFilterType

import java.io.IOException

internal class GalleroFilterPredictor(blobManager: BlobManager) : FilterPredictor {

    private val predictor: io.gallero.filterpredictor.FilterPredictor

    init {
        // An IOException while resolving the path becomes an unchecked
        // FilterPredictorBlobRuntimeException, so construction fails at once.
        val tfModelPath = try {
            blobManager.filterPredictionModelFile.path
        } catch (e: IOException) {
            throw FilterPredictorBlobRuntimeException("Filter prediction TensorFlow model file is not available.")
        }
        predictor = io.gallero.filterpredictor.FilterPredictor(tfModelPath)
    }

    override fun predict(bitmap: Bitmap): ImageFilterType {
        val filterType = predictor.predict(bitmap)
        // The native predictor returns a code, and getByCode maps it to the SDK enum.
        return ImageFilterType.getByCode(filterType)
    }
}
