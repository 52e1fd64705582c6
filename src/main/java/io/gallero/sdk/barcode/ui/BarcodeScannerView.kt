/*
 * Hosts a camera container and a finder overlay inflated from a layout binding, and exposes them
 * through three facade objects that pass each call on to the camera view or the overlay. Setup
 * takes two calls: initDetectionBehavior attaches a barcode frame handler and an auto-snapping
 * controller to the camera view, both disabled, and initCamera picks the camera backend and
 * registers the open and picture callbacks. When the camera opens, the caller's callback is told,
 * and 300 ms later detection is switched on with the current interval, the shutter sound is muted
 * and continuous focus starts. Each capture stops the preview, and the picture bytes go to the
 * caller's callback. The two lateinit fields are read by the facades and by the delayed open step,
 * so initDetectionBehavior has to run before either of them is used.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.barcode.BarcodeAutoSnappingController
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.databinding.GalleroSdkBarcodeScannerViewBinding
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

/**
 * Works as a layout-inflated view through the two-argument constructor; the default attrs also
 * allows creating it from code.
 */
class BarcodeScannerView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IBarcodeScannerView {

    /**
     * Inflated with attachToParent set to true, so the camera view and overlay become children of
     * this FrameLayout as soon as it is built.
     */
    private var binding: GalleroSdkBarcodeScannerViewBinding =
        GalleroSdkBarcodeScannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays uninitialised until initDetectionBehavior runs; any access before that throws
     * UninitializedPropertyAccessException, including the frame-processing methods below and the
     * delayed step after the camera opens.
     */
    private lateinit var barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler
    private lateinit var autoSnappingController: BarcodeAutoSnappingController

    /**
     * Stays null until initDetectionBehavior, so camera-open and picture events that happen before
     * that are dropped by the safe calls.
     */
    private var callback: IBarcodeScannerViewCallback? = null

    /**
     * Every method here only passes the call to the finder overlay; the view keeps none of these
     * values itself.
     */
    override val finderViewController: IBarcodeScannerFinderViewController = object :
        IBarcodeScannerFinderViewController {
        override fun setOverlayColor(overlayColor: Int) {
            binding.finderOverlay.setOverlayColor(overlayColor)
        }

        override fun setStrokeColor(strokeColor: Int) {
            binding.finderOverlay.setStrokeColor(strokeColor)
        }

        override fun setStrokeWidth(strokeWidth: Int) {
            binding.finderOverlay.setStrokeWidth(strokeWidth)
        }

        override fun setFinderEnabled(enabled: Boolean) {
            // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
            binding.finderOverlay.visibility = if (enabled) VISIBLE else GONE
        }

        override fun setFinderMinPadding(finderMinPadding: Int) {
            binding.finderOverlay.setFinderMinPadding(finderMinPadding)
        }

        override fun getVerticalOffset(): Int {
            return binding.finderOverlay.getVerticalOffset()
        }

        override fun setVerticalOffset(offset: Int) {
            binding.finderOverlay.setVerticalOffset(offset)
        }

        override fun addTopPlaceholder(view: View) {
            binding.finderOverlay.setTopPlaceholder(view)
        }

        override fun addBottomPlaceholder(view: View) {
            binding.finderOverlay.setBottomPlaceholder(view)
        }

        override fun addFinderPlaceholder(view: View) {
            binding.finderOverlay.setFinderPlaceholder(view)
        }

        override fun setRequiredAspectRatios(requiredAspectRatios: List<FinderAspectRatio>) {
            binding.finderOverlay.requiredAspectRatios = requiredAspectRatios
        }
    }

    /**
     * The auto-snapping and frame-processing members need initDetectionBehavior to have run first;
     * the camera members only need the binding.
     */
    override val viewController: IBarcodeScannerViewController = object : IBarcodeScannerViewController {
        // Read only when initDetectionBehavior runs and 300 ms after each camera open, so a later
        // assignment is not applied to the handler until one of those runs again. Defaults to 1000
        // ms.
        override var barcodeDetectionInterval: Long = DEFAULT_DELAY_MS

        override fun setAutoSnappingSensitivity(sensitivity: Float) {
            autoSnappingController.setSensitivity(sensitivity)
        }

        override fun startPreview() {
            binding.galleroCameraView.startPreview()
        }

        override fun onPause() {
            binding.galleroCameraView.onPause()
        }

        override fun closeCamera() {
            binding.galleroCameraView.onPause()
        }

        override fun onResume() {
            binding.galleroCameraView.onResume()
        }

        override fun useFlash(useFlash: Boolean) {
            binding.galleroCameraView.useFlash(useFlash)
        }

        override fun continuousFocus() {
            binding.galleroCameraView.continuousFocus()
        }

        override fun stopPreview() {
            binding.galleroCameraView.stopPreview()
        }

        override fun restartPreview() {
            binding.galleroCameraView.restartPreview()
        }

        override fun takePicture(acquireFocus: Boolean) {
            binding.galleroCameraView.takePicture(acquireFocus)
        }

        // The controller starts disabled, so auto-snapping stays off until this is called with
        // true.
        override fun setAutoSnappingEnabled(enabled: Boolean) {
            autoSnappingController.isEnabled = enabled
        }

        override fun getAutoSnappingEnabled(): Boolean {
            return autoSnappingController.isEnabled
        }

        // Reports false from setup until 300 ms after the camera opens, when the open callback
        // enables the handler.
        override fun isFrameProcessingEnabled(): Boolean {
            return barcodeDetectorFrameHandler.isEnabled
        }

        override fun setFrameProcessingEnabled(enabled: Boolean) {
            barcodeDetectorFrameHandler.isEnabled = enabled
        }
    }

    override val cameraConfiguration: IBarcodeScannerViewCameraConfiguration = object : IBarcodeScannerViewCameraConfiguration {

        override fun lockMinFocusDistance(lockMinFocusDistance: Boolean) {
            binding.galleroCameraView.lockMinFocusDistance(lockMinFocusDistance)
        }

        override fun setShutterSound(enabled: Boolean) {
            binding.galleroCameraView.setShutterSound(enabled)
        }

        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
            // Only LANDSCAPE and PORTRAIT lock the camera view; any other mode falls through to
            // the empty branch and leaves the current lock as it is.
            when (cameraOrientationMode) {
                CameraOrientationMode.LANDSCAPE -> {
                    binding.galleroCameraView.lockToLandscape(true)
                }
                CameraOrientationMode.PORTRAIT -> {
                    binding.galleroCameraView.lockToPortrait(true)
                }
                else -> {}
            }
        }

        override fun setOpticalZoomLevel(zoomFactor: Float) {
            binding.galleroCameraView.setOpticalZoomLevel(zoomFactor)
        }

        override fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean) {
            binding.galleroCameraView.setForceMaxSnappingSize(forceMaxSnappingSize)
        }

        override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
            binding.galleroCameraView.previewMode = cameraPreviewMode
        }

        @Throws(CameraAccessException::class)
        override fun setCameraModule(cameraModule: CameraModule) {
            binding.galleroCameraView.cameraModule = cameraModule
        }

        override fun setDelayAfterFocusCompleteMs(delayMs: Long) {
            binding.galleroCameraView.delayAfterFocusCompleteMs = delayMs
        }

        override fun setOpticalZoomRange(zoomRange: ZoomRange) {
            binding.galleroCameraView.setOpticalZoomRange(zoomRange)
        }

        override fun getDelayAfterFocusCompleteMs(): Long {
            return binding.galleroCameraView.delayAfterFocusCompleteMs
        }
    }

    /**
     * Both the camera open callback and the picture callback read the callback field set in
     * initDetectionBehavior, so the order of the two setup calls only matters before the camera
     * opens.
     */
    @Throws(CameraAccessException::class)
    override fun initCamera(cameraUiSettings: CameraUiSettings) {
        // useCameraX chooses the CameraX backend; otherwise the CWAC backend is used.
        binding.galleroCameraView.cameraType = if (cameraUiSettings.useCameraX) {
            GalleroCameraContainerView.CameraType.CAMERA_X
        } else {
            GalleroCameraContainerView.CameraType.CWAC_CAMERA
        }

        // Always resets the preview mode to FILL_IN; calling setCameraPreviewMode after initCamera
        // overrides it.
        binding.galleroCameraView.previewMode = CameraPreviewMode.FILL_IN
        // Assigning this replaces any open callback the camera view already had, while pictures
        // use an add call and can have several listeners.
        binding.galleroCameraView.cameraOpenCallback = object : CameraOpenCallback {
            override fun onCameraOpened() {
                callback?.onCameraOpen()

                // Start barcode detection shortly after the camera has opened
                binding.galleroCameraView.postDelayed({
                    // Stopping the preview on each capture means the preview stays frozen until
                    // startPreview or restartPreview is called.
                    binding.galleroCameraView.setCaptureCallback(object : CaptureCallback {
                        override fun onImageCaptured() {
                            binding.galleroCameraView.stopPreview()
                        }
                    })
                    // Copies the interval again so a value set after initDetectionBehavior but
                    // before the camera opened still applies, for example 500 ms instead of the
                    // default 1000 ms.
                    barcodeDetectorFrameHandler.detectionInterval = viewController.barcodeDetectionInterval
                    // Turns detection on only now, after the 300 ms delay; before this, frames are
                    // not processed even though the handler is attached.
                    barcodeDetectorFrameHandler.isEnabled = true
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.continuousFocus()
                }, CAPTURE_SETUP_DELAY_MS)
            }
        }

        // Pictures reach the caller through its callback; if none was supplied, the safe call
        // drops them.
        binding.galleroCameraView.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                callback?.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Calling this again attaches a new handler and controller and replaces the stored ones and
     * the callback.
     */
    override fun initDetectionBehavior(
        barcodeDetector: GalleroBarcodeDetector,
        resultHandler: BarcodeDetectorFrameHandler.ResultHandler?,
        callback: IBarcodeScannerViewCallback?
    ) {
        // The handler is attached to the camera view and starts disabled; the delayed step after
        // the camera opens is what enables it.
        barcodeDetectorFrameHandler = BarcodeDetectorFrameHandler.attach(binding.galleroCameraView, barcodeDetector).apply {
            isEnabled = false
            detectionInterval = viewController.barcodeDetectionInterval
            // A null result handler is skipped, so detection can run without any result listener.
            resultHandler?.let { addResultHandler(it) }
        }
        // Auto-snapping is driven by the frame handler's results and is off until
        // setAutoSnappingEnabled(true) is called.
        autoSnappingController = BarcodeAutoSnappingController.attach(binding.galleroCameraView, barcodeDetectorFrameHandler).apply {
            isEnabled = false
        }
        this.callback = callback
    }

    companion object {
        /**
         * Default for barcodeDetectionInterval, in milliseconds.
         */
        private const val DEFAULT_DELAY_MS = 1000L
        /**
         * Time between the camera opening and detection, muted shutter and continuous focus being
         * set up.
         */
        private const val CAPTURE_SETUP_DELAY_MS = 300L
    }
}
