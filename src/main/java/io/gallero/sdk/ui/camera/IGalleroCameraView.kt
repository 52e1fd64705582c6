package io.gallero.sdk.ui.camera

import android.hardware.camera2.CameraAccessException
import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange

/**
 * Common contract for camera views covering preview, focus, zoom, flash, orientation and capture
 * callbacks.
 */
interface IGalleroCameraView {
    /**
     * Delay in milliseconds after focusing completes before the picture is taken.
     */
    fun getDelayAfterFocusCompleteMs(): Long

    fun setDelayAfterFocusCompleteMs(delay: Long)

    /**********
     * Physical Zoom
     ********/
    fun setPhysicalZoom(zoomLevel: Float)

    /**********
     * Identifies use of Flash
     */

    fun isFlashEnabled(): Boolean

    /**
     * Stops delivering preview frames.
     */
    fun stopPreview()
    fun startPreview()
    /**
     * Stops and then starts the preview, for example after settings that need a new session.
     */
    fun restartPreview()

    /**
     * Choosing a camera module can fail with CameraAccessException when the device camera cannot
     * be reached.
     */
    @Throws(CameraAccessException::class)
    fun setCameraModule(cameraModule: CameraModule)

    fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback)

    fun addCameraStateCallback(cameraStateCallback: CameraStateCallback)

    /**
     * Each added frame handler gets preview frames until it is removed.
     */
    fun addFrameHandler(frameHandler: FrameHandler)

    fun removeFrameHandler(frameHandler: FrameHandler)

    /**
     * Returns the attached handler of the given class, or null if none is attached.
     */
    fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T?

    fun addPictureCallback(pictureCallback: BasePictureCallback)

    fun removePictureCallback(pictureCallback: BasePictureCallback)

    fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)

    fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)

    /**
     * If set to true - shutter sounds are played after taking the picture.
     */
    fun setShutterSound(value: Boolean)

    /**
     * Passing null removes the capture callback.
     */
    fun setCaptureCallback(captureCallback: CaptureCallback?)

    /**
     * Sets the callback for managing states of camera opening.
     */
    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback)

    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    /**
     * Sets the optical zoom level.
     *
     * @param zoomLevel
     */
    fun setOpticalZoomLevel(zoomLevel: Float)

    /**
     * Starts capturing of the camera's image buffer as picture.
     *
     * @param acquireFocus true - capture picture after focus is acquired
     */
    fun takePicture(acquireFocus: Boolean)

    /**
     * Starts capturing of the camera's image buffer as picture.
     *
     * @param acquireFocus          true - capture picture after focus is acquired
     * @param isCapturedAutomatically true - take picture automatically (e.g. on auto-snap)
     */
    fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean)

    /**
     * FIT_IN shows the whole preview, FILL_IN fills the view.
     */
    fun setPreviewMode(mode: CameraPreviewMode)

    /**
     * When lockPicture is true, captured pictures follow the locked orientation too.
     */
    fun lockToPortrait(lockPicture: Boolean)

    fun lockToLandscape(lockPicture: Boolean)

    fun unlockOrientation()

    fun setOpticalZoomRange(zoomRange: ZoomRange)

    /**
     * Manually triggers auto focus.
     */
    fun autoFocus()

    /**
     * Sets the 'lockMinFocusDistance' to the provided value.
     */
    fun lockMinFocusDistance(lock: Boolean)

    /**
     * Switches to continuous autofocus.
     */
    fun continuousFocus()

    fun useFlash(useFlash: Boolean)

    fun usePinchToZoom(usePinchToZoom: Boolean)

    /**
     * When enabled, pictures are taken at the largest supported size.
     */
    fun setForceMaxSnappingSize(enabled: Boolean)
}
