package app.scan

import android.content.Context

import io.gallero.sdk.camera.CameraOpenCallback

/**
 * Once the camera is open its picture sizes are known, so the picture size is chosen then, on the
 * view's thread.
 */
class CameraOpenListener(private val view: DocumentScanView, private val context: Context) : CameraOpenCallback {
    override fun onCameraOpened() {
        // Posting defers configureImageSize until after onCameraOpened has returned.
        view.post { DocumentScanView.configureImageSize(view, context) }
    }
}
