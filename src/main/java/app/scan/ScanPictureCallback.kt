/*
 * Takes pictures from the camera SDK and passes each one to DocumentScanView's static save path,
 * along with the view and context given at construction.
 */
package app.scan

import android.content.Context
import android.graphics.PointF

import io.gallero.sdk.camera.BasePictureCallback

/**
 * Hands each captured JPEG, with its orientation, to processAndSaveImage.
 */
class ScanPictureCallback(private val view: DocumentScanView, private val context: Context) : BasePictureCallback {
    /**
     * The finder corners and the automatic-capture flag are dropped; only the bytes and the
     * orientation travel on.
     */
    override fun onPictureTakenInternal(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>, isCapturedAutomatically: Boolean) {
        DocumentScanView.processAndSaveImage(view, image, imageOrientation, context)
    }
}
