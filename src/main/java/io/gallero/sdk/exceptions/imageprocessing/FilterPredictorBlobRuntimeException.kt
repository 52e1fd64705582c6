/*
 * Blob exception that GalleroFilterPredictor throws when its model path cannot be resolved.
 */
package io.gallero.sdk.exceptions.imageprocessing

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

class FilterPredictorBlobRuntimeException(message: String) : BlobRuntimeException(message)
