/*
 * Wraps a camera preview and a polygon overlay in one FrameLayout, and wires document contour
 * detection and auto snapping onto that camera. initCamera configures the camera view and routes
 * its open and picture events to the stored callback. initDetectionBehavior attaches a frame
 * handler and an auto snapping controller to the same camera view and detector, and feeds contour
 * results and snapping state to the polygon view. Three forwarding objects then expose the
 * detection, camera and overlay settings. The viewController members that reach the frame handler
 * or the snapping controller need initDetectionBehavior to have run first.
 */
package io.gallero.sdk.docdetection.ui

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.contourdetector.DocumentAutoSnappingController
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.docdetection.databinding.GalleroSdkDocumentScannerViewBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

/**
 * Gallero SDK DocumentScannerView.
 *
 * The DocumentScannerView wraps document scanning (based on CameraX or the classic camera)
 * in a simple-to-use view.
 *
 * The View provides a Camera preview, detects document contours on the preview frames, renders
 * the PolygonView with detected contours and supports AutoSnapping.
 *
 * The view is inflated from the following XML declaration:
 *
 * ```xml
 * <io.gallero.sdk.docdetection.ui.DocumentScannerView
 *          android:id="@+id/documentScannerView"
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent" />
 * ```
 *
 * Usage:
 *
 * 1) Call `initCamera()` with the Camera Settings.
 * 2) Call `initDetectionBehavior()` with the ContourDetector, an optional result handler
 *    and an optional callback for camera events.
 * 3) Configure the view through `viewController`, `cameraConfiguration` and `polygonConfiguration`.
 *
 * Frame processing and auto snapping are disabled after `initDetectionBehavior()`.
 */

class DocumentScannerView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IDocumentScannerView {

    /**
     * Inflated and attached to this layout at construction, so the camera view and polygon view
     * exist before any init call; every other member reaches them only through this binding.
     */
    private var binding: GalleroSdkDocumentScannerViewBinding =
        GalleroSdkDocumentScannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both are assigned only in initDetectionBehavior; touching either earlier, for example
     * through viewController.setAutoSnappingEnabled, throws UninitializedPropertyAccessException.
     */
    private lateinit var contourDetectorFrameHandler: ContourDetectorFrameHandler
    private lateinit var autoSnappingController: DocumentAutoSnappingController

    /**
     * Stays null until initDetectionBehavior stores it, and every forward uses a safe call, so
     * camera-open and picture events that arrive before that, or with a null callback, are
     * dropped.
     */
    private var documentScannerViewInterface: IDocumentScannerViewCallback? = null

    @Throws(CameraAccessException::class)
    override fun initCamera(
        cameraUiSettings: CameraUiSettings,
    ) {
        // The implementation choice comes only from useCameraX; no other field of cameraUiSettings
        // is read in this method.
        binding.galleroCameraView.cameraType =
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA

        // preview mode always fullscreen!
        binding.galleroCameraView.previewMode = CameraPreviewMode.FILL_IN

        // On each open the listener is told at once, while the capture callback and continuous
        // focus are posted to run focusDelayMs (300 ms) later on the camera view's message queue
        // rather than inside this callback.
        binding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                documentScannerViewInterface?.onCameraOpen()

                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setCaptureCallback {
                        // Each capture stops the preview and nothing in this class starts it
                        // again, so resuming goes through viewController.startPreview or
                        // restartPreview.
                        binding.galleroCameraView.stopPreview()
                    }
                    binding.galleroCameraView.continuousFocus()
                }, focusDelayMs)
            }
        })
        // Picture bytes and capture info go straight to the stored callback; this view keeps no
        // reference to the image.
        binding.galleroCameraView.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(
                image: ByteArray,
                captureInfo: CaptureInfo,
            ) {
                documentScannerViewInterface?.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Must run before the viewController members that use the frame handler or snapping
     * controller; it also stores the callback that initCamera's listeners forward to.
     */
    override fun initDetectionBehavior(
        contourDetector: ContourDetector,
        contourDetectorResultHandler: ContourDetectorFrameHandler.ResultHandler?,
        callback: IDocumentScannerViewCallback?,
    ) {
        // The frame handler and the snapping controller are attached to the same camera view and
        // share one ContourDetector instance.
        contourDetectorFrameHandler = ContourDetectorFrameHandler.attach(
            binding.galleroCameraView,
            contourDetector
        )

        autoSnappingController = DocumentAutoSnappingController.attach(
            binding.galleroCameraView,
            contourDetector
        )

        // Frames are not processed until setFrameProcessingEnabled(true), so the polygon view
        // receives no contour results right after this call.
        contourDetectorFrameHandler.setEnabled(false)
        // The polygon view's own handler is always registered; the caller's handler is added
        // alongside it only when non-null, so both take results from the same frame handler.
        contourDetectorFrameHandler.addResultHandler(binding.polygonView.contourDetectorResultHandler)
        if (contourDetectorResultHandler != null) {
            contourDetectorFrameHandler.addResultHandler(
                contourDetectorResultHandler
            )
        }

        // Auto snapping likewise stays off until setAutoSnappingEnabled(true); the polygon view is
        // registered to receive the controller's state.
        autoSnappingController.setEnabled(false)
        autoSnappingController.setStateListener(binding.polygonView)

        this.documentScannerViewInterface = callback
    }


    /**
     * A thin forwarding object: the auto snapping, frame processing, aspect ratio and score
     * members go to the objects created in initDetectionBehavior, and the rest go to the camera
     * view.
     */
    override val viewController: IDocumentScannerViewController =
        object : IDocumentScannerViewController {
            override fun setAutoSnappingEnabled(value: Boolean) {
                autoSnappingController.setEnabled(value)
            }

            override fun getAutoSnappingEnabled(): Boolean {
                return autoSnappingController.isEnabled()
            }

            override fun setAutoSnappingSensitivity(sensitivity: Float) {
                autoSnappingController.setSensitivity(sensitivity)
            }

            override fun takePicture(acquireFocus: Boolean) {
                binding.galleroCameraView.takePicture(acquireFocus)
            }

            override fun useFlash(flash: Boolean) {
                binding.galleroCameraView.useFlash(flash)
            }

            override fun onPause() {
                binding.galleroCameraView.onPause()
            }

            override fun onResume() {
                binding.galleroCameraView.onResume()
            }

            override fun closeCamera() {
                binding.galleroCameraView.onPause()
            }

            override fun startPreview() {
                binding.galleroCameraView.startPreview()
            }

            override fun stopPreview() {
                binding.galleroCameraView.stopPreview()
            }

            override fun restartPreview() {
                binding.galleroCameraView.restartPreview()
            }

            override fun continuousFocus() {
                binding.galleroCameraView.continuousFocus()
            }

            override fun isFrameProcessingEnabled(): Boolean {
                return contourDetectorFrameHandler.isEnabled()
            }

            override fun setFrameProcessingEnabled(value: Boolean) {
                contourDetectorFrameHandler.setEnabled(value)
            }

            // The ignore flag goes to the snapping controller while the required ratios below go
            // to the frame handler, so these related settings live on different objects.
            override fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
                autoSnappingController.setIgnoreBadAspectRatio(ignoreBadAspectRatio)
            }


            // The angle and size acceptance thresholds are set on the frame handler, not on the
            // snapping controller.
            override fun setAcceptedAngleScore(acceptedAngleScore: Double) {
                contourDetectorFrameHandler.setAcceptedAngleScore(acceptedAngleScore)
            }

            override fun setAcceptedSizeScore(acceptedSizeScore: Double) {
                contourDetectorFrameHandler.setAcceptedSizeScore(acceptedSizeScore)
            }

            override fun setRequiredAspectRatios(requiredPageAspectRatios: List<PageAspectRatio>) {
                contourDetectorFrameHandler.setRequiredAspectRatios(requiredPageAspectRatios)
            }
        }

    /**
     * Forwards straight to the camera view, so unlike parts of viewController it works before
     * initDetectionBehavior.
     */
    override val cameraConfiguration: IDocumentScannerViewCameraConfiguration = object :
        IDocumentScannerViewCameraConfiguration {
        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
            // Only PORTRAIT and LANDSCAPE apply a lock, always with true; any other mode leaves
            // the current lock as it is.
            when (cameraOrientationMode) {
                CameraOrientationMode.PORTRAIT -> {
                    binding.galleroCameraView.lockToPortrait(true)
                }
                CameraOrientationMode.LANDSCAPE -> {
                    binding.galleroCameraView.lockToLandscape(true)
                }
                else -> {}
            }
        }

        override fun getDelayAfterFocusCompleteMs(): Long {
            return binding.galleroCameraView.getDelayAfterFocusCompleteMs()
        }

        override fun lockMinFocusDistance(lock: Boolean) {
            binding.galleroCameraView.lockMinFocusDistance(lock)
        }

        @Throws(CameraAccessException::class)
        override fun setCameraModule(cameraModule: CameraModule) {
            binding.galleroCameraView.setCameraModule(cameraModule)
        }

        // initCamera assigns FILL_IN to the same preview mode, so a mode set here before
        // initCamera is overwritten; set it afterwards to keep it.
        override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
            binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
        }

        override fun setDelayAfterFocusCompleteMs(value: Long) {
            binding.galleroCameraView.setDelayAfterFocusCompleteMs(value)
        }

        override fun setForceMaxSnappingSize(enabled: Boolean) {
            binding.galleroCameraView.setForceMaxSnappingSize(enabled)
        }

        override fun setOpticalZoomLevel(zoomFactor: Float) {
            binding.galleroCameraView.setOpticalZoomLevel(zoomFactor)
        }

        override fun setOpticalZoomRange(zoomRange: ZoomRange) {
            binding.galleroCameraView.setOpticalZoomRange(zoomRange)
        }

        override fun setShutterSound(enabled: Boolean) {
            binding.galleroCameraView.setShutterSound(enabled)
        }
    }

    /**
     * Every setter forwards to the polygon view alone and needs no init call.
     */
    override val polygonConfiguration: IDocumentScannerPolygonViewController = object :
        IDocumentScannerPolygonViewController {
        override fun setPolygonAutoSnappingProgressStrokeColor(color: Int) {
            binding.polygonView.setAutoSnappingProgressStrokeColor(color)
        }

        override fun setPolygonAutoSnappingProgressStrokeWidth(width: Int) {
            binding.polygonView.setAutoSnappingProgressStrokeWidth(width)
        }

        override fun setPolygonCornerRadius(radius: Int) {
            binding.polygonView.setCornerRadius(radius)
        }

        override fun setPolygonDrawShadows(enabled: Boolean) {
            binding.polygonView.setDrawShadows(enabled)
        }

        override fun setPolygonFillColor(color: Int) {
            binding.polygonView.setFillColor(color)
        }

        override fun setPolygonFillColorOK(color: Int) {
            binding.polygonView.setFillColorOK(color)
        }

        override fun setPolygonStrokeColor(color: Int) {
            binding.polygonView.setStrokeColor(color)
        }

        override fun setPolygonStrokeColorOK(color: Int) {
            binding.polygonView.setStrokeColorOK(color)
        }

        override fun setPolygonStrokeWidth(width: Int) {
            binding.polygonView.setStrokeWidth(width)
        }

        // GONE removes the overlay from layout; its result handler stays registered with the frame
        // handler, so hiding the overlay does not stop contour detection.
        override fun setPolygonViewVisible(isVisible: Boolean) {
            binding.polygonView.visibility = if (isVisible) VISIBLE else GONE
        }

        override fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
            binding.polygonView.setAutoSnapProgressEnabled(enabled)
        }

    }


    companion object {
        /// delay after the camera is opened before the capture callback and continuous focus are set
        private const val focusDelayMs = 300L
    }
}
