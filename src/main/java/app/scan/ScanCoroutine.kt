package app.scan

import kotlinx.coroutines.CoroutineScope

/**
 * The takePhoto job, launched on the main dispatcher: asks the camera for a picture without
 * waiting for focus. ScanPictureCallback saves the picture when it arrives.
 */
class ScanCoroutine(private val view: DocumentScanView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing here waits for the picture, so the job ends before it arrives.
        view.cameraView.takePicture(false)
    }
}
