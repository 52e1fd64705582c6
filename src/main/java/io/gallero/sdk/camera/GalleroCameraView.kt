/*
 * Combines a camera preview view and a full-size flash overlay into one layout, and drives photo
 * capture through a small state machine. A take-picture request either shoots at once or sets
 * PENDING_SHOOT and starts autofocus. The autofocus listener then waits a configurable delay and
 * shoots only if the state is still PENDING_SHOOT; otherwise it reports a cancellation. The
 * running flag, set by onResume and cleared by onPause, gates focus, preview and flash calls and
 * the cancel path of takePicture. Most of the remaining methods pass settings straight to the
 * camera view or the camera host.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.PointF
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import camera.PictureOptions
import io.gallero.sap.SapFeature
import io.gallero.sap.SapManager
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.UiZoomDelegate
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils
import io.gallero.sdk.util.thread.ExecutionUtils

class GalleroCameraView constructor(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs),
        IGalleroCameraView,
        UiZoomDelegate,
        FinderViewAttributeHandler {

    private lateinit var cameraView: CameraView
    private lateinit var cameraHost: CameraHost
    private lateinit var snapAnimationView: SnapFlashView
    /**
     * Changed only in onResume and onPause. While false, autoFocus, continuousFocus, startPreview,
     * stopPreview and useFlash return without doing anything.
     */
    private var running: Boolean = false
    /**
     * Gets onImageCaptured after the internal picture callback has received a picture; null means
     * nobody is told.
     */
    private var externalCaptureCallback: CaptureCallback? = null

    private val finderViewAttributeHandler = FinderViewAttributeHandlerImpl(context, attrs)

    /**
     * PENDING_SHOOT while autofocus runs before a requested shot, SHOOTING once the camera view
     * has been asked for a picture, and IDLE otherwise.
     */
    private var state: State = State.IDLE
    /**
     * A LinkedHashSet notifies listeners in the order they were added and ignores a listener that
     * is added twice.
     */
    private val cameraStateCallbacks = LinkedHashSet<CameraStateCallback>()

    private val takePictureCallbacks = LinkedHashSet<CameraTakePictureCallback>()

    private val logger: Logger = LoggerProvider.logger

    /**
     * Time between the end of autofocus and the state check that decides whether to shoot; it is
     * 20 ms unless set through setDelayAfterFocusCompleteMs.
     */
    private var delayAfterFocusCompleteMs: Long = Companion.DEFAULT_DELAY_AFTER_FOCUS_COMPLETE_MS

    init {
        setupViews(context)
    }

    /**
     * Does not shoot inside the autofocus callback. It posts the decision to this view after the
     * delay and reads the state only then, so a cancel, pause or preview restart in the meantime
     * leads to onTakePictureCancelled and no picture.
     */
    inner class AutofocusCompletedListener : CameraView.AutofocusCallback {
        override fun onAutoFocusCompleted() {
            logger.logMethod()
            this@GalleroCameraView.postDelayed(object : Runnable {
                override fun run() {
                    if (state == State.PENDING_SHOOT) {
                        takePictureNow()
                    } else {
                        state = State.IDLE
                        notifyTakePictureCancelled()
                    }
                }
            }, getDelayAfterFocusCompleteMs())
        }
    }

    /**
     * Read through cameraView on every access, so the frame-handler methods always use the camera
     * view's current buffer.
     */
    val previewBuffer: PreviewBuffer
        get() = cameraView.previewBuffer


    constructor(context: Context) : this(context, null)

    /**
     * Runs from init, so every lateinit field is assigned before any other method can use it. The
     * camera view is added at index 0 and the overlay at index 1; onLayout relies on this when it
     * starts its loop at index 1.
     */
    private fun setupViews(context: Context) {
        // NO_SDK feature checking
        SapSingleton.getInstance().checkFeature(SapFeature.NoSdkFeature);
        snapAnimationView = SnapFlashView(context)
        cameraView = CameraView(context)
        cameraHost = CameraHost(context)
        cameraView.setCameraHost(cameraHost)
        cameraView.setAutofocusCallback(AutofocusCompletedListener())
        // Works because finderViewAttributeHandler is declared above the init block, so it is
        // already built when this id is read.
        cameraView.finderViewId = finderViewId

        val cameraPreviewLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        cameraPreviewLayoutParams.gravity = Gravity.CENTER
        addView(cameraView, 0, cameraPreviewLayoutParams)

        addView(snapAnimationView, 1, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // On every delivered picture the state goes back to IDLE, so the view accepts the next
        // takePicture, and the external capture callback is told if one is set.
        addPictureCallback(object : BasePictureCallback {
            override fun onPictureTakenInternal(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>, isCapturedAutomatically: Boolean) {
                state = State.IDLE
                externalCaptureCallback?.onImageCaptured()
            }
        })

        cameraView.setCaptureCallback(object : CaptureCallback {
            override fun onImageCaptured() {
                // Posted to this view, so the flash animation plays on the UI thread whichever
                // thread reports the capture.
                this@GalleroCameraView.post(object : Runnable {
                    override fun run() {
                        snapAnimationView.playSelf()
                    }
                })
            }
        })
    }

    private fun notifyCameraResume() {
        for (cameraStateCallback in cameraStateCallbacks) {
            cameraStateCallback.onResume()
        }
    }

    private fun notifyTakePictureCancelled() {
        for (cameraTakePictureCallback in takePictureCallbacks) {
            cameraTakePictureCallback.onTakePictureCancelled()
        }
    }

    /**
     * Sets SHOOTING before asking for a picture, with flash not forced and saving to disk and
     * cropping turned on. If the request throws IllegalStateException, the state goes back to IDLE
     * and listeners are told of the cancellation, so a failed shot does not leave the view stuck
     * in SHOOTING.
     */
    private fun takePictureNow() {
        this.state = State.SHOOTING
        try {
            val params = cameraView.cameraParameters
            val pictureOptions = PictureOptions(cameraHost)
            pictureOptions.forceFlash = false
            pictureOptions.saveToDisk = true
            pictureOptions.isEnableCropping = true
            cameraView.takePicture(pictureOptions)
        } catch (e: IllegalStateException) {
            this.state = State.IDLE
            this.notifyTakePictureCancelled()
        }

    }

    /**
     * A new listener first gets onResume or onPause to match the current running flag, so it
     * starts in step without waiting for the next change.
     */
    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.logMethod()
        if (running) {
            cameraStateCallback.onResume()
        } else {
            cameraStateCallback.onPause()
        }
        cameraStateCallbacks.add(cameraStateCallback)
    }

    override fun addPictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        cameraView.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        logger.logMethod()
        if (!running) {
            return
        }
        cameraView.autoFocus()
    }

    override fun continuousFocus() {
        logger.logMethod()
        if (!running) {
            return
        }
        cameraView.continuousFocus()
    }

    /**
     * Returns an empty list when the camera parameters or their picture-size list are null.
     */
    val supportedPictureSizes: List<Camera.Size>
        get() {
            logger.logMethod()
            val cameraParameters = cameraView.cameraParameters
            if (cameraParameters != null) {
                val supportedSizes = cameraParameters.supportedPictureSizes
                if (supportedSizes != null) {
                    return supportedSizes
                }
            }
            return emptyList()
        }

    /**
     * Returns an empty list when the camera parameters or their preview-size list are null.
     */
    val supportedPreviewSizes: List<Camera.Size>
        get() {
            logger.logMethod()
            val cameraParameters = cameraView.cameraParameters
            if (cameraParameters != null) {
                val supportedSizes = cameraParameters.supportedPreviewSizes
                if (supportedSizes != null) {
                    return supportedSizes
                }
            }
            return emptyList()
        }

    override fun lockToLandscape(lockPicture: Boolean) {
        logger.logMethod()
        cameraView.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        logger.logMethod()
        cameraView.lockToPortrait(lockPicture)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the flash animation once the view leaves the window.
        snapAnimationView.cancel()
    }

    /**
     * After the normal layout, each child after index 0 that is not a CameraView is measured to
     * fit within the preview's size and laid over the preview's bounds. The preview is the first
     * child of cameraView; if cameraView has no child, the overlays keep their FrameLayout
     * positions. With only the two children from setupViews, the loop runs once, for the flash
     * overlay.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        logger.logMethod()
        super.onLayout(changed, left, top, right, bottom)
        val previewView = cameraView.getChildAt(0)
        if (previewView != null) {
            val count = getChildCount()
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(previewView.width, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(previewView.height, View.MeasureSpec.AT_MOST)
            for (i in 1..(count - 1)) {
                val child = getChildAt(i)
                if (child !is CameraView) {
                    child.measure(widthMeasureSpec, heightMeasureSpec)
                    child.layout(previewView.left, previewView.top, previewView.right,
                            previewView.bottom)
                }
            }
        }
    }

    /**
     * Must run on the main thread, and does nothing if the view is already paused. Because it
     * resets the state to IDLE before pausing the camera view, an autofocus that finishes later
     * reports a cancellation instead of shooting.
     */
    fun onPause() {
        ExecutionUtils.ensureMainThread()
        logger.logMethod()
        if (!running) {
            return
        }
        running = false
        state = State.IDLE
        cameraView.onPause()
        notifyCameraPause()
    }

    /**
     * Must run on the main thread. running becomes true only if the feature check reports the
     * feature as available. Otherwise the camera view still resumes and listeners still get
     * onResume, but running stays false, so the methods it gates stay inactive and a later
     * onResume runs all of this again.
     */
    fun onResume() {
        ExecutionUtils.ensureMainThread()
        logger.logMethod()
        if (running) {
            return
        }
        // NO_SDK feature checking
        running = SapSingleton.getInstance().isFeatureAvailable(SapFeature.NoSdkFeature)
        state = State.IDLE
        cameraView.onResume()
        notifyCameraResume()
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.logMethod()
        cameraStateCallbacks.remove(cameraStateCallback)
    }

    override fun removePictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        cameraView.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    /**
     * Both calls do nothing while the view is not running.
     */
    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    fun setAutoFocusSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setAutoFocusSound(enabled)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        logger.logMethod()
        cameraView.cameraModule = cameraModule
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        logger.logMethod()
        cameraView.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        logger.logMethod()
        // Only values from 0 to 1, both included, are accepted; for example, 1.5 throws
        // CameraConfigurationException and never reaches the camera view.
        if (zoomLevel >= 0 && zoomLevel <= 1) {
            cameraView.setOpticalZoomLevel(zoomLevel)
        } else {
            throw CameraConfigurationException(
                    "Invalid zoom level value ($zoomLevel)!")
        }
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        logger.logMethod()
        // Both factors must lie between 0 and 1, and the minimum must not be larger than the
        // maximum; for example, 0.8 to 0.2 is rejected even though each end is in range.
        if (!(zoomRange.minZoomFactor >= 0 && zoomRange.minZoomFactor <= 1 &&
                zoomRange.maxZoomFactor >= 0 && zoomRange.maxZoomFactor <= 1) ||
                zoomRange.minZoomFactor > zoomRange.maxZoomFactor) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }
        cameraView.setOpticalZoomRange(zoomRange)
    }

    override fun setPhysicalZoom(zoomLevel: Float) {
        logger.logMethod()
        cameraView.setAbsoluteZoomValue(zoomLevel)
    }


    /**
     * The size is set on both the host and the view so that both use the same size.
     */
    fun setPictureSize(pictureSize: Camera.Size) {
        logger.logMethod()
        cameraHost.setDefaultPictureSize(pictureSize)
        cameraView.setDefaultPictureSize(pictureSize)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        logger.logMethod()
        cameraHost.setPreviewMode(mode)
    }

    /**
     * As with setPictureSize, the host and the view get the same preview size.
     */
    fun setPreviewSize(previewSize: Camera.Size) {
        logger.logMethod()
        cameraHost.setDefaultPreviewSize(previewSize)
        cameraView.setDefaultPreviewSize(previewSize)
    }

    override fun setShutterSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setShutterSound(enabled)
        cameraView.setShutterSound(enabled)
    }

    /**
     * Synchronized on this view, like stopPreview and the two-argument takePicture, so these calls
     * do not overlap each other.
     */
    @Synchronized
    override fun startPreview() {
        logger.logMethod()
        if (!running) {
            return
        }
        // Resetting to IDLE means an autofocus that finishes after a preview restart reports a
        // cancellation rather than shooting.
        state = State.IDLE
        cameraView.startPreview()
    }

    @Synchronized
    override fun stopPreview() {
        logger.logMethod()
        if (!running) {
            return
        }
        state = State.IDLE
        cameraView.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    override fun unlockOrientation() {
        logger.logMethod()
        cameraView.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        logger.logMethod()
        if (!running) {
            return
        }
        // Uses torch mode, which keeps the light on; nothing happens when Utils reports that flash
        // is not supported.
        if (Utils.isFlashSupported(cameraView.cameraParameters)) {
            cameraView.setFlashMode(if (useFlash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF)
        }
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        logger.logMethod()
        cameraView.usePinchToZoom(usePinchToZoom)
    }

    /**
     * First tells the host whether this capture is automatic, then stops if the feature check
     * fails. With acquireFocus the state becomes PENDING_SHOOT and the autofocus listener takes
     * the shot; without it the picture is taken at once.
     */
    @Synchronized
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.logMethod()
        cameraHost.setIsCapturedAutomatically(isCapturedAutomatically)

        // NO_SDK feature checking
        val sapInstance: SapManager = SapSingleton.getInstance()
        val isChecked: Boolean = sapInstance.checkFeature(SapFeature.NoSdkFeature)
        if (!isChecked) {
            return
        }

        // A request made while not IDLE cancels the current one. For example, a second tap during
        // PENDING_SHOOT resets the state and tells listeners, then starts again; the next
        // autofocus to finish acts on whatever state holds at that time. While paused, the method
        // stops after the cancellation.
        if (this.state != State.IDLE) {
            this.state = State.IDLE;
            this.notifyTakePictureCancelled()
            if (!running) return;
        }

        if (acquireFocus) {
            this.state = State.PENDING_SHOOT
            autoFocus()
        } else {
            this.takePictureNow()
        }
    }

    private fun notifyCameraPause() {
        for (cameraStateCallback in cameraStateCallbacks) {
            cameraStateCallback.onPause()
        }
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        previewBuffer.addFrameHandler(frameHandler)
    }

    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        return previewBuffer.getAttachedFrameHandler(clazz)
    }

    override fun getDelayAfterFocusCompleteMs(): Long {
        return delayAfterFocusCompleteMs
    }

    override fun getFinderViewId(): Int {
        return finderViewAttributeHandler.finderViewId
    }

    override fun isFlashEnabled(): Boolean {
        // True only while the camera view's flash mode is torch, which is the mode useFlash(true)
        // sets.
        return cameraView.flashMode == Camera.Parameters.FLASH_MODE_TORCH
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        // With the Camera 1 API this only logs an error and changes nothing.
        logger.e("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!");
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        previewBuffer.removeFrameHandler(frameHandler)
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        cameraView.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        this.externalCaptureCallback = captureCallback
    }

    override fun setDelayAfterFocusCompleteMs(delay: Long) {
        delayAfterFocusCompleteMs = delay
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        // With the Camera 1 API this only logs an error and changes nothing.
        logger.e("GalleroCameraView", "Camera 1 API doesn't support sorced max snapping size");
    }

    /**
     * UI zoom goes straight to the absolute physical zoom value, without the 0 to 1 check that
     * setOpticalZoomLevel makes.
     */
    override fun setUiZoomLevel(zoomLevel: Float) {
        setPhysicalZoom(zoomLevel)
    }

    enum class State {
        IDLE,
        PENDING_SHOOT, // focus preparation
        SHOOTING
    }

    companion object {

        private val DEFAULT_DELAY_AFTER_FOCUS_COMPLETE_MS: Long = 20
    }
}
