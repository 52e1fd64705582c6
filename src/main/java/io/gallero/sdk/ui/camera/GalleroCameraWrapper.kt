/*
 * Presents a camera view as a FrameLayout by forwarding each IGalleroCameraView call to the view
 * held in galleroCameraView. Most forwarding methods first run checkCameraView, so calling them
 * with no view set throws IllegalStateException instead of silently doing nothing.
 * getDelayAfterFocusCompleteMs, setDelayAfterFocusCompleteMs and getAttachedFrameHandler skip that
 * check and fall back to 0, a no-op and null. onPause and onResume never reach the wrapped view:
 * they still require it to be set, then start or stop the camera through
 * customCameraLifecycleOwner.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.util.AttributeSet
import android.widget.FrameLayout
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
 * A FrameLayout that forwards all camera view calls to the wrapped [galleroCameraView].
 */
internal abstract class GalleroCameraWrapper(context: Context, val attrs: AttributeSet) :
    FrameLayout(context, attrs), IGalleroCameraView {

    /**
     * Receives every forwarded call and stays null until a caller assigns it. Reassigning it
     * redirects only later calls; callbacks and frame handlers added earlier are not moved to the
     * new view by this class.
     */
    var galleroCameraView: IGalleroCameraView? = null

    /**
     * onPause and onResume drive the camera through this owner, not through galleroCameraView
     * directly.
     */
    val customCameraLifecycleOwner = CustomCameraLifecycleOwner()

    /**
     * Run at the top of most methods so that a missing view fails loudly, rather than the safe
     * call that follows skipping the work without notice.
     */
    private fun checkCameraView() {
        if (galleroCameraView == null) {
            throw IllegalStateException("CameraView is not set")
        }
    }

    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        checkCameraView()
        galleroCameraView?.addCameraStateCallback(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        checkCameraView()
        galleroCameraView?.addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: BasePictureCallback) {
        checkCameraView()
        galleroCameraView?.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        checkCameraView()
        galleroCameraView?.addTakePictureCallback(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        checkCameraView()
        galleroCameraView?.autoFocus()
    }

    override fun continuousFocus() {
        checkCameraView()
        galleroCameraView?.continuousFocus()
    }

    /**
     * Skips checkCameraView, so with no view set it returns 0 instead of throwing.
     */
    override fun getDelayAfterFocusCompleteMs(): Long {
        return galleroCameraView?.getDelayAfterFocusCompleteMs() ?: 0
    }

    /**
     * Also unchecked: with no view set the value is dropped rather than stored, so it is not
     * applied to a view assigned later.
     */
    override fun setDelayAfterFocusCompleteMs(value: Long) {
        galleroCameraView?.setDelayAfterFocusCompleteMs(value)
    }

    override fun isFlashEnabled(): Boolean {
        checkCameraView()
        return galleroCameraView?.isFlashEnabled() ?: false
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        checkCameraView()
        galleroCameraView?.lockMinFocusDistance(lock)
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        checkCameraView()
        galleroCameraView?.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        checkCameraView()
        galleroCameraView?.lockToPortrait(lockPicture)
    }
    /**
     * Requires a view but calls nothing on galleroCameraView; stopping goes through
     * customCameraLifecycleOwner.stopCamera instead.
     */
    fun onPause() {
        checkCameraView()
        customCameraLifecycleOwner.stopCamera()
    }

    /**
     * Mirrors onPause: the check must pass, then the camera is started through
     * customCameraLifecycleOwner.startCamera.
     */
    fun onResume() {
        checkCameraView()
        customCameraLifecycleOwner.startCamera()
    }
    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        checkCameraView()
        galleroCameraView?.removeCameraStateCallback(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        checkCameraView()
        galleroCameraView?.removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: BasePictureCallback) {
        checkCameraView()
        galleroCameraView?.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        checkCameraView()
        galleroCameraView?.removeTakePictureCallback(cameraTakePictureCallback)
    }

    override fun restartPreview() {
        checkCameraView()
        galleroCameraView?.restartPreview()
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        checkCameraView()
        galleroCameraView?.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    /**
     * A CameraAccessException from the wrapped view passes straight through to the caller, but an
     * unset view fails first with IllegalStateException.
     */
    @Throws(CameraAccessException::class)
    override fun setCameraModule(cameraModule: CameraModule) {
        checkCameraView()
        galleroCameraView?.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        checkCameraView()
        galleroCameraView?.setCameraOpenCallback(cameraOpenCallback)
    }

    /**
     * A null callback is forwarded unchanged, so what clearing means is decided by the wrapped
     * view.
     */
    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        checkCameraView()
        galleroCameraView?.setCaptureCallback(captureCallback)
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        checkCameraView()
        galleroCameraView?.setForceMaxSnappingSize(enabled)
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        checkCameraView()
        galleroCameraView?.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        checkCameraView()
        galleroCameraView?.setOpticalZoomRange(zoomRange)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        checkCameraView()
        galleroCameraView?.setPreviewMode(mode)
    }

    override fun setShutterSound(value: Boolean) {
        checkCameraView()
        galleroCameraView?.setShutterSound(value)
    }

    override fun startPreview() {
        checkCameraView()
        galleroCameraView?.startPreview()
    }

    override fun stopPreview() {
        checkCameraView()
        galleroCameraView?.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        checkCameraView()
        galleroCameraView?.takePicture(acquireFocus)
    }

    override fun unlockOrientation() {
        checkCameraView()
        galleroCameraView?.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        checkCameraView()
        galleroCameraView?.useFlash(useFlash)
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        checkCameraView()
        galleroCameraView?.usePinchToZoom(usePinchToZoom)
    }

    /**
     * Passes isCapturedAutomatically through unchanged; the one-argument takePicture forwards to
     * the wrapped one-argument method, not to this overload.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        checkCameraView()
        galleroCameraView?.takePicture(acquireFocus, isCapturedAutomatically)
    }

    /**
     * Unchecked: with no view set it returns null, which callers cannot tell apart from a null
     * returned by the wrapped view.
     */
    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        return galleroCameraView?.getAttachedFrameHandler(clazz);
    }

}
