/*
 * Hosts a CameraX camera inside a FrameLayout. It binds preview, still-capture and frame-analysis
 * use cases to a lifecycle owner, and turns taps, pinches and zoom settings into focus and zoom
 * calls. Attaching to a window starts an async provider lookup that ends in bindUseCases, which
 * also sizes the finder and polygon overlays from the preview buffer; detaching shuts the three
 * executors down. Analysis frames are converted to NV21, optionally mirrored, mapped against the
 * finder overlay and offered to registered frame handlers on a separate executor. Captures go
 * through optional center focus, then JPEGImageSaver, then the picture callbacks, which also
 * receive the finder corners last computed by the analyzer.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import io.gallero.sdk.base.R
import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.IFinderView
import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.BasePolygonView
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import io.gallero.sdk.ui.camera.util.ScaleTypeTransform
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import io.gallero.sap.SapFeature

/**
 * The primary constructor can throw CameraAccessException because init calls loadSupportedSizes,
 * which queries the Camera2 CameraManager for the selected lens. Lens, sizes, focus lock and
 * preview mode are stored in fields and are only read when use cases are bound, so changing them
 * needs a rebind such as restartPreview.
 */
class GalleroCameraXView @Throws(CameraAccessException::class) constructor(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs),
    IGalleroCameraView,
    UiZoomDelegate,
    FinderViewAttributeHandler {

    /**
     * Creates the view without attributes.
     */
    @Throws(CameraAccessException::class)
    constructor(context: Context) : this(context, null)

    companion object {
        private const val logTag: String = "GalleroCameraXView"
        private const val baseValue: Int = 1
        // How long, in milliseconds, the green or red tap focus square stays visible before
        // updateTouchRect makes it transparent.
        private const val autoFocusResetDelayMs: Int = 1000
        // Half the side of the tap focus square, so the square drawn around a touch is 150 px
        // wide.
        private const val touchFocusRadiusPx: Int = 75
        // Both center focus and tap focus actions cancel themselves after this many seconds.
        private const val focusTimeoutSeconds: Long = 5

        // screen aspect ratios
        private const val aspectRatio5to3 = 5.0 / 3
        // Candidate screen ratios for computeNearestAspectSize; the 5:3 value is only the boundary
        // in isWideAspectRatio between choosing the 4:3 and the 16:9 CameraX aspect ratio.
        private const val aspectRatio16to9 = 16.0 / 9
        private const val aspectRatio4to3 = 4.0 / 3
        private const val aspectRatio1to1 = 1.0 / 1
        // multiplier for the maximum output resolution
        private const val resolutionScale: Int = 100

        // Snap targets for OrientationListener: a sensor angle less than 45 degrees away from one
        // of these maps to it.
        private val surfaceRotations: IntArray = intArrayOf(0, 90, 180, 270)
    }

    /**
     * Whether the image was captured automatically. false means that image was captured manually.
     */
    private var pictureCapturedAutomatically: Boolean = false

    /**
     * Unrotated preview buffer size from the last bind, passed to the metering point factory; null
     * when the preview had no attached surface resolution.
     */
    private var selectedPreviewSize: Size? = null
    /**
     * Created in bindUseCases. Until then both center focus and tap focus do nothing, because no
     * metering point can be created.
     */
    private var meteringPointFactory: PreviewViewMeteringPointFactory? = null
    /**
     * Non-null only while pinch to zoom is enabled and setupPinchToZoom has run.
     */
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var imageCaptureUseCase: ImageCapture? = null
    private var previewUseCase: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Set by lockToLandscape and lockToPortrait. When the screen is locked but lockPicture is
     * false, bindUseCases enables the orientation listener so capture and analysis follow the
     * physical device rotation rather than the locked display.
     */
    private var orientationLocked: Boolean = false
    private var lockPicture: Boolean = false
    /**
     * When true, applyResolution caps each use case at the custom size or the largest supported
     * size instead of targeting a size derived from the screen.
     */
    private var forceMaxSnappingSize: Boolean = false
    private val finderViewHandler: FinderViewAttributeHandlerImpl = FinderViewAttributeHandlerImpl(context, attrs)
    /**
     * Filled by loadSupportedSizes for the current lens. Preview sizes are the SurfaceHolder
     * outputs and also serve the analysis use case; picture sizes are the ImageReader outputs.
     */
    var supportedPreviewSizes: Array<Size> = arrayOf()
    var supportedPictureSizes: Array<Size> = arrayOf()

    private val logger: Logger = LoggerProvider.getLogger()
    private var autoFocusOnTouch = true
    /**
     * Atomic because it is read from the touch listener and written through usePinchToZoom.
     */
    private val pinchToZoomEnabled: AtomicBoolean = AtomicBoolean(true)
    /**
     * Allowed linear zoom, with both ends in 0..1; the default 0..1 permits the camera's full
     * range. It is enforced by the pinch handler and by setOpticalZoomRange.
     */
    private var zoomRange: ZoomRange = ZoomRange(0f, 1f)
    /**
     * -1 means unset for both values. Otherwise bindUseCases re-applies the linear level and the
     * zoom ratio after every bind.
     */
    private var initialZoomLevel = -1f
    private var physicalZoom: Float = -1f
    private var displayId: Int = -1
    /**
     * Kept in step with galleroCameraModule by setCameraModule. FRONT and FRONT_MIRRORED both
     * select the front lens and differ only in how the preview and the analyzed frames are
     * mirrored.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var galleroCameraModule: CameraModule = CameraModule.BACK
    /**
     * Read only in bindUseCases, so a change takes effect at the next bind.
     */
    private val minFocusLocked: AtomicBoolean = AtomicBoolean(false)
    private val frameAnalyzer = FrameAnalyzer()
    /**
     * Each add creates a new wrapper, which is also registered as an observer of the current
     * lifecycle owner.
     */
    private val cameraStateCallbackWrappers = mutableSetOf<CameraStateCallbackWrapper>()
    private val pictureCallbacks = mutableSetOf<BasePictureCallback>()
    private val takePictureCallbacks = mutableSetOf<CameraTakePictureCallback>()
    private var cameraOpenCallback: CameraOpenCallback = CameraOpenCallback.NULL
    private var previewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN
    /**
     * Normalized corners of the finder rectangle, clockwise from top-left. Each analyzed frame
     * rewrites them on the frame executor, and they are read when a saved picture is delivered.
     * The list is empty when no visible finder view is found.
     */
    private var finderPoints: List<PointF> = emptyList()
    /**
     * Pause in milliseconds between focus completion and capture when takePicture is asked to
     * acquire focus.
     */
    private var delayAfterFocusCompleteMs: Long = 20

    private val displayManager by lazy {
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * cameraExecutor runs capture callbacks, image saving, focus listeners and CameraX IO.
     * imageAnalysisExecutor runs analyze, and frameAnalyzerExecutor runs the handler dispatch. All
     * three are single-threaded, are shut down on detach and are recreated on the next attach.
     */
    private var cameraExecutor = Executors.newSingleThreadExecutor()
    private var imageAnalysisExecutor = Executors.newSingleThreadExecutor()
    private var frameAnalyzerExecutor = Executors.newSingleThreadExecutor()

    /**
     * Keeps the target rotation of all three use cases in step with the display that shows this
     * view. The orientation listener below updates only capture and analysis.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit

        @SuppressLint("UnsafeOptInUsageError")
        override fun onDisplayChanged(displayId: Int) {
            val view = this@GalleroCameraXView
            if (displayId == view.display.displayId) {
                val rotation = view.display.rotation
                logger.d(logTag, "Rotation changed: $rotation")
                imageCaptureUseCase?.setTargetRotation(rotation)
                previewUseCase?.setTargetRotation(rotation)
                imageAnalyzer?.setTargetRotation(rotation)
            }
        }
    }

    /**
     * Paint and rectangle for the tap focus square drawn in dispatchDraw. The rectangle stays null
     * until the first tap and is never cleared afterwards; the square is hidden by making the
     * paint transparent.
     */
    private var touchFocusPaint: Paint
    private var touchFocusRect: Rect? = null

    private val previewView: PreviewView
    private lateinit var cameraProvider: ProcessCameraProvider
    private val cameraManager: CameraManager
    private var snapAnimationView: SnapFlashView

    /**
     * Starts a focus and metering action at the center of the preview view. The single-argument
     * Builder meters AF, AE and AWB at that point, and the same point is added again for AE. The
     * callback runs on cameraExecutor once the future completes, whether focus succeeded or failed
     * (a failure is only logged), so a pending capture goes ahead either way. If the metering
     * factory or the camera is absent, or the executor has been shut down, the callback is never
     * called.
     */
    private fun focusCenter(autofocusCallback: AutoFocusCallback?) {
        val point = meteringPointFactory?.createPoint(
            (previewView.measuredWidth / 2).toFloat(),
            (previewView.measuredHeight / 2).toFloat()
        )
        if (point != null) {
            val action = FocusMeteringAction.Builder(point)
                .addPoint(point, FocusMeteringAction.FLAG_AE)
                .setAutoCancelDuration(focusTimeoutSeconds, TimeUnit.SECONDS)
                .build()

            val focusResultFuture = camera?.cameraControl?.startFocusAndMetering(action)
            if (!cameraExecutor.isShutdown && focusResultFuture != null) {
                focusResultFuture.addListener({
                    try {
                        focusResultFuture.get()
                    } catch (e: Exception) {
                        logger.logException(e)
                    }
                    autofocusCallback?.onAutoFocusCompleted()
                }, cameraExecutor)
            }
        }
    }

    /**
     * Pixel thresholds read from dimension resources in init and passed unchanged into each
     * FrameHandler.Frame.
     */
    private var finderInnerThresholdPx: Int
    private var finderOuterThresholdPx: Int
    private val orientationListener: OrientationListener
    /**
     * Invoked on the main thread right after a capture succeeds, before the image is saved.
     */
    private var externalCaptureCallback: CaptureCallback? = null

    /**
     * The layout holding the preview and flash views is inflated first, because the findViewById
     * calls below depend on it. COMPATIBLE mode makes PreviewView render through a TextureView.
     * Supported sizes are loaded for the default back lens, which is why construction can throw.
     */
    init {
        View.inflate(context, R.layout.gallero_camerax_view, this)
        touchFocusPaint = Paint()
        touchFocusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        touchFocusPaint.style = Paint.Style.STROKE
        touchFocusPaint.strokeWidth = resources.getDimension(R.dimen.touch_focus_polygon_width)
        touchFocusPaint.isAntiAlias = true
        finderInnerThresholdPx =
            context.resources.getDimensionPixelSize(R.dimen.default_finder_inner_threshold)
        finderOuterThresholdPx =
            context.resources.getDimensionPixelSize(R.dimen.default_finder_outer_threshold)
        orientationListener = OrientationListener(context)
        previewView = findViewById(R.id.camera_preview_view)
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // The stream-state observer is registered only when the context itself is a lifecycle
        // owner. Each time streaming starts, it flips the preview horizontally for FRONT and
        // resets it for BACK and FRONT_MIRRORED.
        if (context is LifecycleOwner) {
            // mirror the front camera preview once it is streaming
            previewView.previewStreamState.observe(context, Observer { state ->
                if (state == PreviewView.StreamState.STREAMING) {
                    previewView.scaleX = if (galleroCameraModule == CameraModule.FRONT) -1f else 1f
                }
            })
        }
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        loadSupportedSizes()
        snapAnimationView = findViewById(R.id.flashView)
        snapAnimationView.visibility = View.GONE
    }

    /**
     * Places a 150 px square centered on the touch point. Resetting the color to opaque white also
     * clears the transparency left by updateTouchRect, and updateTouchRect uses this white to tell
     * a fresh square from a colored one.
     */
    private fun showTouchFocusRect(event: MotionEvent) {
        touchFocusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        touchFocusRect = Rect(
            (event.x - touchFocusRadiusPx).toInt(),
            (event.y - touchFocusRadiusPx).toInt(),
            (event.x + touchFocusRadiusPx).toInt(),
            (event.y + touchFocusRadiusPx).toInt()
        )
        invalidate()
    }

    /**
     * Picks whichever of 4:3, 16:9 and 1:1 lies closest to the view's long-to-short side ratio,
     * and returns the long side paired with a short side that fits that ratio. The search starts
     * at 1:1 and replaces it only when another ratio is strictly closer. Example: a 1080×2340 view
     * gives an aspect of 2.167; the distances are 0.833 for 4:3, 0.389 for 16:9 and 1.167 for 1:1.
     * 16:9 wins, and the result is Size(2340, 1316).
     */
    private fun computeNearestAspectSize(): Size {
        val width = max(measuredWidth, measuredHeight)
        val height = min(measuredWidth, measuredHeight)
        val aspect = width.toDouble() / height
        val ratios = arrayOf(aspectRatio4to3, aspectRatio16to9, aspectRatio1to1)

        var target = 1.0

        ratios.toList().forEach {
            if (abs(it - aspect) < abs(target - aspect)) {
                target = it
            }
        }

        return Size(width, (width.toDouble() / target).toInt())
    }

    /**
     * Reads the stream configuration of the first Camera2 device whose facing matches lensFacing.
     * Preview sizes are the SurfaceHolder outputs and picture sizes are the ImageReader outputs,
     * and a missing map yields empty arrays. When no camera matches, both arrays keep their
     * previous contents.
     */
    @Throws(CameraAccessException::class)
    private fun loadSupportedSizes() {
        cameraManager.cameraIdList
            .firstOrNull { matchesLensFacing(it) }
            .let {
                if (it != null) {
                    cameraManager.getCameraCharacteristics(it)
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        .also { cameraConfig ->
                            supportedPreviewSizes =
                                cameraConfig?.getOutputSizes(SurfaceHolder::class.java) ?: arrayOf()
                            supportedPictureSizes =
                                cameraConfig?.getOutputSizes(ImageReader::class.java) ?: arrayOf()
                        }
                }
            }
    }

    /**
     * Called for a failed capture, a failed save and a refused feature check; it runs on whichever
     * thread reported the failure.
     */
    private fun notifyTakePictureCancelled() {
        takePictureCallbacks.forEach { it.onTakePictureCancelled() }
    }

    /**
     * The provider future completes asynchronously, and the listener runs on the main thread to
     * store the provider and bind. Until then cameraProvider is uninitialized, which startPreview
     * and stopPreview check before touching it.
     */
    @SuppressLint("RestrictedApi", "UnsafeExperimentalUsageError")
    private fun initCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCases()
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * When pinch to zoom is disabled, the detector is dropped and the touch listener skips
     * scaling. When it is enabled, a detector is created once and then reused.
     */
    private fun setupPinchToZoom() {
        if (!pinchToZoomEnabled.get()) {
            scaleGestureDetector = null
            return
        }
        if (scaleGestureDetector == null) {
            val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Nothing happens if the camera is not bound yet. A gesture is ignored when it
                    // would zoom out at or below the range minimum, zoom in at or above the
                    // maximum, or not change the zoom at all.
                    val cam = camera ?: return true
                    val currentZoomRatio = cam.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                    val gestureDetector = scaleGestureDetector ?: return true
                    val delta = gestureDetector.scaleFactor
                    val currentLevel = cam.cameraInfo.zoomState.value?.linearZoom ?: 0f

                    if (currentLevel <= zoomRange.minZoomFactor && delta < 1) {
                        return true
                    } else if (currentLevel >= zoomRange.maxZoomFactor && delta > 1) {
                        return true
                    } else if (delta == 1f) {
                        return true
                    }

                    // The new ratio is the current ratio times the gesture's scale factor, so a
                    // ratio of 2.0 with a factor of 1.1 requests 2.2. The linear level reported
                    // afterwards is then clamped back into zoomRange.
                    cam.cameraControl.setZoomRatio(currentZoomRatio * delta)

                    // keep the resulting linear zoom inside the configured range
                    val zoomLevel = cam.cameraInfo.zoomState.value?.linearZoom ?: 0f
                    if (zoomLevel < zoomRange.minZoomFactor) {
                        cam.cameraControl.setLinearZoom(zoomRange.minZoomFactor)
                        return true
                    }
                    if (zoomLevel > zoomRange.maxZoomFactor) {
                        cam.cameraControl.setLinearZoom(zoomRange.maxZoomFactor)
                    }
                    return true
                }
            }

            scaleGestureDetector = ScaleGestureDetector(context, listener)
        }
    }

    /**
     * Without a lifecycle owner the wrapper is stored but never receives lifecycle events. A
     * wrapper added while the owner is already started gets ON_START at once from the lifecycle
     * registry, so onResume fires immediately.
     */
    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.logMethod()
        val wrapper = CameraStateCallbackWrapper(cameraStateCallback)
        getLifecycleOwner()?.lifecycle?.addObserver(wrapper)
        cameraStateCallbackWrappers.add(wrapper)
    }

    override fun addPictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        pictureCallbacks.add(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    /**
     * The focus square is drawn after the children so it lies on top of the preview.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        touchFocusRect?.let { canvas.drawRect(it, touchFocusPaint) }
    }

    /**
     * Looks up by exact class, so a subclass of clazz is not found.
     */
    override fun <T : FrameHandler?> getAttachedFrameHandler(clazz: Class<T>): T? {
        logger.logMethod()
        return frameAnalyzer.findFrameHandler(clazz)
    }

    /**
     * Has an effect on the screen only when the context is an Activity. The orientation listener
     * that then tracks the device for capture is only enabled at the next bind.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun lockToLandscape(lockPicture: Boolean) {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        orientationLocked = true
        this.lockPicture = lockPicture
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun lockToPortrait(lockPicture: Boolean) {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        orientationLocked = true
        this.lockPicture = lockPicture
    }

    /**
     * Executors shut down by a previous detach are replaced here, because a shut-down executor
     * cannot run tasks again. Resetting the stored rotation makes the first orientation reading
     * after attach always update the use cases. The display listener is registered with a null
     * handler, so its callbacks arrive on this thread's looper.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cameraExecutor.isShutdown) cameraExecutor = Executors.newSingleThreadExecutor()
        if (imageAnalysisExecutor.isShutdown) imageAnalysisExecutor = Executors.newSingleThreadExecutor()
        if (frameAnalyzerExecutor.isShutdown) frameAnalyzerExecutor = Executors.newSingleThreadExecutor()
        // Forget the last detected device orientation
        orientationListener.resetRotation()
        // Make sure that all use cases are correctly configured for the current target rotation:
        displayManager.registerDisplayListener(displayListener, null)

        // Posted so that the preview view has a display by the time it runs; binding reads display
        // rotation and fails without one. The scale type is set from previewMode only here, before
        // the provider starts.
        post {
            if (previewView.display != null) {
                displayId = previewView.display.displayId
                previewView.scaleType = previewMode.toPreviewScaleType()
                initCameraProvider()
                setupPinchToZoom()
            }
        }
    }

    /**
     * Use cases are not unbound here; only the references are dropped. Any capture or focus
     * callback that arrives later sees the shut-down cameraExecutor and returns early.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel a running snap animation
        snapAnimationView.cancel()
        // shutdown executor
        cameraExecutor.shutdown()
        imageAnalysisExecutor.shutdown()
        frameAnalyzerExecutor.shutdown()
        // Make sure we don't leak any listener
        displayManager.unregisterDisplayListener(displayListener)
        orientationListener.disable()

        // set as null all use case
        previewUseCase = null
        imageCaptureUseCase = null
        imageAnalyzer = null
    }

    /**
     * Matches by identity, and removes every wrapper for that callback both from the set and from
     * the current lifecycle owner.
     */
    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.logMethod()
        val wrapper = cameraStateCallbackWrappers.filter { it.stateCallback === cameraStateCallback }
        wrapper.forEach {
            getLifecycleOwner()?.lifecycle?.removeObserver(it)
            cameraStateCallbackWrappers.remove(it)
        }
    }

    override fun removePictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        pictureCallbacks.remove(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    /**
     * stopPreview clears previewUseCase, so startPreview always rebinds; this is the way to apply
     * a changed lens, size or focus lock.
     */
    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    /**
     * Sets both preview and analysis sizes; like the other size setters, it applies at the next
     * bind.
     */
    fun setCameraFrameSize(frameSize: Size) {
        previewFrameSize = frameSize
        analyzerFrameSize = frameSize
    }

    /**
     * Updates the lens selector and reloads the supported sizes for it, without rebinding.
     * Example: FRONT_MIRRORED selects the front lens, exactly as FRONT does.
     */
    @Throws(CameraAccessException::class)
    override fun setCameraModule(cameraModule: CameraModule) {
        this.galleroCameraModule = cameraModule
        this.lensFacing = when (cameraModule) {
            CameraModule.BACK -> CameraSelector.LENS_FACING_BACK
            CameraModule.FRONT, CameraModule.FRONT_MIRRORED -> CameraSelector.LENS_FACING_FRONT
        }

        loadSupportedSizes()
    }

    /**
     * Accepts 0 to 1 inclusive; 1.5 or -0.1 throws. The level is stored so that later binds
     * re-apply it, and it is set on the camera only if one is bound.
     */
    override fun setOpticalZoomLevel(zoomLevel: Float) {
        if ((zoomLevel >= 0) && (zoomLevel <= 1.0)) {
            initialZoomLevel = zoomLevel
            camera?.cameraControl?.setLinearZoom(zoomLevel)
        } else {
            throw CameraConfigurationException("Invalid zoom level value ($zoomLevel)!")
        }
    }

    /**
     * Rejects ends outside 0..1 and an inverted range, such as min 0.6 with max 0.4. The current
     * linear zoom is then clamped through setOpticalZoomLevel, which also replaces the stored
     * initial level so later binds re-apply the clamped value.
     */
    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        val isValid = zoomRange.minZoomFactor >= 0 && zoomRange.minZoomFactor <= 1.0 &&
                zoomRange.maxZoomFactor >= 0 && zoomRange.maxZoomFactor <= 1.0 &&
                !(zoomRange.minZoomFactor > zoomRange.maxZoomFactor)
        if (!isValid) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }

        this.zoomRange = zoomRange

        camera?.let {
            val currentLevel = it.cameraInfo.zoomState.value?.linearZoom ?: 0f
            if (currentLevel < zoomRange.minZoomFactor) {
                setOpticalZoomLevel(zoomRange.minZoomFactor)
            }
            if (currentLevel > zoomRange.maxZoomFactor) {
                setOpticalZoomLevel(zoomRange.maxZoomFactor)
            }
        }
    }

    /**
     * Stores a zoom ratio (not a 0..1 level) for re-application after binding, and clamps it to
     * the camera's reported ratio range. Example: with a range of 1 to 8, a request of 10 sets 8
     * and a request of 0.5 sets 1. Without zoom state, both limits default to 1.
     */
    override fun setPhysicalZoom(zoom: Float) {
        physicalZoom = zoom

        camera?.let {
            val maxRatio = it.cameraInfo.zoomState.value?.maxZoomRatio ?: 1f
            val minRatio = it.cameraInfo.zoomState.value?.minZoomRatio ?: 1f

            when {
                zoom <= minRatio -> {
                    it.cameraControl.setZoomRatio(minRatio)
                }

                zoom >= maxRatio -> it.cameraControl.setZoomRatio(maxRatio)
                else -> it.cameraControl.setZoomRatio(zoom)
            }
        }
    }

    /**
     * Does nothing before the provider is ready or while the current preview is still bound;
     * otherwise it performs a full bind.
     */
    override fun startPreview() {
        if (!::cameraProvider.isInitialized) {
            return
        }

        val previewUseCase = previewUseCase
        if (previewUseCase != null) {
            val isPreviewLinked = cameraProvider.isBound(previewUseCase)
            if (isPreviewLinked) {
                return
            }
        }

        bindUseCases()
    }

    /**
     * Before the provider has arrived there is nothing to unbind, and unbindUseCases would fail on
     * the uninitialized property.
     */
    override fun stopPreview() {
        if (::cameraProvider.isInitialized) {
            unbindUseCases()
        }
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    /**
     * Clears both lock flags and stops device-orientation tracking, so capture and analysis follow
     * only the display listener again.
     */
    override fun unlockOrientation() {
        orientationLocked = false
        lockPicture = false
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        orientationListener.disable()
    }

    /**
     * The detector is created or dropped immediately. The touch listener reads the flag on every
     * event, so the change applies without a rebind.
     */
    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        pinchToZoomEnabled.set(usePinchToZoom)
        setupPinchToZoom()
    }

    /**
     * Returns silently, without a cancel notification, when a lifecycle owner exists but is not
     * started. A failed feature check instead reports cancellation to the take-picture callbacks.
     * The automatic flag is kept in a field and read when the saved image is delivered. With
     * acquireFocus, capture runs on the main thread after focus completes plus the configured
     * delay.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.logMethod()

        val state = getLifecycleOwner()?.lifecycle?.currentState
        if (null != state && !state.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        pictureCapturedAutomatically = isCapturedAutomatically

        if (!SapSingleton.getInstance().checkFeature(SapFeature.NoSdkFeature)) {
            notifyTakePictureCancelled()
            return
        }

        if (acquireFocus) {
            focusCenter(
                object : AutoFocusCallback {
                    override fun onAutoFocusCompleted() {
                        logger.logMethod()
                        postDelayed({
                            captureImage()
                        }, getDelayAfterFocusCompleteMs())
                    }
                }
            )
        } else {
            captureImage()
        }
    }

    /**
     * Returns without notifying anyone if capture is not bound or the executor is shut down. Both
     * the capture result and the failure callback arrive on cameraExecutor.
     */
    private fun captureImage() {
        val capture = imageCaptureUseCase ?: return

        if (cameraExecutor.isShutdown) {
            return
        }

        capture.takePicture(cameraExecutor,
            object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                if (cameraExecutor.isShutdown) {
                    return
                }

                // The flash animation and the external capture callback touch views, so they are
                // posted to the main thread.
                post {
                    snapAnimationView.playSelf()
                    externalCaptureCallback?.onImageCaptured()
                }

                // Saving is queued on the same single-threaded cameraExecutor that delivers
                // capture results, so saves run one at a time in the order the captures arrived.
                cameraExecutor.execute(
                    JPEGImageSaver(
                        image,
                        cameraExecutor,
                        object : JPEGImageSaver.OnImageProcessedCallback {
                            // Each picture callback gets the finder corners current at delivery
                            // time, which the analyzer may have updated since the shutter.
                            override fun onImageSaved(outputImage: ByteArray, rotationDegrees: Int) {
                                pictureCallbacks.forEach {
                                    it.onPictureTakenInternal(
                                        outputImage,
                                        rotationDegrees,
                                        finderPoints,
                                        pictureCapturedAutomatically,
                                    )
                                }
                            }

                            override fun onError(
                                saveError: JPEGImageSaver.SaveError?,
                                message: String?,
                                cause: Throwable?,
                            ) {
                                logger.e(
                                    logTag,
                                    "Photo capture failed: $message"
                                )
                                logger.logException(cause)
                                notifyTakePictureCancelled()
                            }
                        }
                    )
                )
            }

            override fun onError(exception: ImageCaptureException) {
                logger.e(logTag, "Photo capture failed: ${exception.message}")
                logger.logException(exception)
                notifyTakePictureCancelled()
            }
        })
    }

    /**
     * Must run on the main thread with a display attached, because it reads the display rotation.
     * Everything is unbound first, so each call replaces all three use cases. The camera is bound
     * only when a lifecycle owner exists; otherwise camera, metering factory and touch listener
     * keep their old values and the open callback is not called. Any exception during binding is
     * logged and swallowed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindUseCases() {
        val rotation = previewView.display.rotation
        val cameraSelector =
            CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

        unbindUseCases()

        // Preview
        val preview = Preview.Builder()
            .apply {
                // Set initial target rotation, we will have to call this again if rotation changes
                // during the lifecycle of this use case
                setTargetRotation(rotation)
                // Uses the preview frame size if one was set, otherwise a size derived from the
                // screen.
                applyResolution(this, previewFrameSize, supportedPreviewSizes)

                // Locks focus at the minimum distance for this lens, replacing autofocus on the
                // preview stream.
                if (minFocusLocked.get()) applyFocusDistance(this)
            }.build()
        previewUseCase = preview

        // ImageCapture
        val imageCapture = ImageCapture.Builder()
            .apply {
                // CameraX IO for this use case runs on cameraExecutor, the same thread that
                // receives capture results and saves images.
                setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                setTargetRotation(rotation)
                setIoExecutor(cameraExecutor)
                applyResolution(this, pictureSize, supportedPictureSizes)
            }.build()
        imageCaptureUseCase = imageCapture

        // ImageAnalysis
        val imageAnalysis = ImageAnalysis.Builder()
            .apply {
                // Set initial target rotation, we will have to call this again if rotation changes
                // during the lifecycle of this use case
                setTargetRotation(rotation)
                // Only the latest frame is delivered while the analyzer is busy
                setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                setImageQueueDepth(3)

                applyResolution(this, analyzerFrameSize, supportedPreviewSizes)
            }.build()
        // Frames go to frameAnalyzer on imageAnalysisExecutor; while one frame is still being
        // handled, the analyzer drops later ones.
        imageAnalysis.setAnalyzer(imageAnalysisExecutor, frameAnalyzer)
        imageAnalyzer = imageAnalysis

        // A variable number of use-cases can be passed here - camera provides access to CameraControl & CameraInfo
        try {
            val lifecycleOwner = getLifecycleOwner()
            if (lifecycleOwner != null) {
                camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageCapture,
                    imageAnalysis
                )

                // The surface provider is attached only after binding, so the preview starts
                // streaming into the bound use case.
                previewUseCase?.setSurfaceProvider(previewView.surfaceProvider)

                // set initial zoom level if exists
                if (initialZoomLevel != -1f) {
                    // Both zoom settings are re-applied in posted tasks after binding. When both
                    // are set, the zoom ratio runs last and wins.
                    post { camera?.cameraControl?.setLinearZoom(initialZoomLevel) }
                }
                if (physicalZoom != -1f) {
                    post { setPhysicalZoom(physicalZoom) }
                }

                var previewSize: Size? = null
                // The preview buffer is swapped to match the screen orientation. On a
                // natural-portrait device at rotation 0 or 180, a 1920×1080 buffer becomes
                // 1080×1920; at rotation 90 or 270, a 1080×1920 buffer becomes 1920×1080. The
                // finder and polygon overlays get the swapped size, while the metering factory
                // keeps the unswapped one.
                previewUseCase?.attachedSurfaceResolution?.let { bufferSize ->
                    val rotationDegrees = ScaleTypeTransform.rotationDegreesFromSurfaceRotation(display.rotation)
                    // The buffer size is rotated to match the current surface rotation
                    val rotatedBufferSize = if (ScaleTypeTransform.isNaturalPortrait(context, display.rotation) &&
                        (rotationDegrees == 0 || rotationDegrees == 180) &&
                        bufferSize.width > bufferSize.height
                        || (rotationDegrees == 90 || rotationDegrees == 270) &&
                        bufferSize.height > bufferSize.width
                    ) {
                        Size(bufferSize.height, bufferSize.width)
                    } else {
                        bufferSize
                    }
                    updateFinderCameraParameters(rotatedBufferSize)
                    layoutPolygonView(rotatedBufferSize)
                    previewSize = bufferSize
                }

                selectedPreviewSize = previewSize
                meteringPointFactory =
                    PreviewViewMeteringPointFactory(
                        display,
                        camera!!.cameraInfo,
                        selectedPreviewSize,
                        previewMode.toPreviewScaleType(),
                        width,
                        height
                    )

                // Tracks device orientation only when the screen is locked and pictures are not.
                if (orientationLocked && !lockPicture) {
                    orientationListener.enable()
                }

                // With pinch enabled, multi-finger events cancel any focus action and feed the
                // scale detector; all other events go to tap focus. The listener always consumes
                // the event.
                previewView.setOnTouchListener { _, event ->
                    if (pinchToZoomEnabled.get()) {
                        if (event.pointerCount > 1) {
                            continuousFocus()

                            // handle scale gesture detection
                            scaleGestureDetector?.onTouchEvent(event)
                            return@setOnTouchListener true
                        }
                    }
                    // handle tap to focus detection
                    handleTouchFocus(event)
                    true
                }
                cameraOpenCallback.onCameraOpened()
            }
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

    /**
     * With forced max snapping, the cap is the custom size, or else the largest supported size by
     * area; with no sizes and no custom size, nothing is set. Otherwise applyTargetResolution
     * chooses.
     */
    private fun applyResolution(
        builder: ImageOutputConfig.Builder<*>,
        customSize: Size?,
        sizes: Array<Size>
    ) {
        if (forceMaxSnappingSize) {
            // use the custom size or else the largest supported size
            customSize?.let { builder.setMaxResolution(it) }
                ?: sizes.maxByOrNull { it.width * it.height }?.let { builder.setMaxResolution(it) }
        } else {
            applyTargetResolution(builder, customSize)
        }
    }

    /**
     * Uses the first Camera2 device with the selected facing. Its minimum focus distance defaults
     * to 0 when not reported. Autofocus is turned off through Camera2 interop and the lens is held
     * at that distance. When no device matches, the builder is left unchanged.
     */
    @Throws(CameraAccessException::class)
    private fun applyFocusDistance(useCaseBuilder: Preview.Builder) {
        // Get the minimum focus distance from camera lens specification
        val lensfacing =
            cameraManager.cameraIdList.firstOrNull { matchesLensFacing(it) }

        if (lensfacing != null) {
            val characteristics = cameraManager.getCameraCharacteristics(lensfacing)
            val minimumLens =
                characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE)
                    ?: 0f

            // Turn auto-focus off, then apply the lens distance
            Camera2Interop.Extender(useCaseBuilder)
                .setCaptureRequestOption(
                    CaptureRequest.CONTROL_AF_MODE,
                    CameraMetadata.CONTROL_AF_MODE_OFF
                )
                .setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, minimumLens)
        }
    }

    /**
     * A given size becomes the target resolution. Otherwise the nearest screen ratio sets a
     * maximum of resolutionScale times that size. A square result is also targeted as a
     * resolution, while other shapes target the 4:3 or 16:9 CameraX aspect ratio.
     */
    @SuppressLint("RestrictedApi")
    private fun applyTargetResolution(
        builder: ImageOutputConfig.Builder<*>,
        targetResolution: Size?
    ) {
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution)
        } else {
            // derive the resolution from the aspect ratio of the screen
            val size = computeNearestAspectSize()
            // Example: a 2340×1316 nearest size gives a maximum resolution of 234000×131600.
            val w = size.width * resolutionScale
            val h = size.height * resolutionScale

            builder.setMaxResolution(Size(w, h))
            if (size.width == size.height) {
                builder.setTargetResolution(Size(w, h))
            } else {
                val wide = isWideAspectRatio()
                builder.setTargetAspectRatio(wide)
            }
        }
    }

    /**
     * Recomputes the nearest size and compares its ratio with 5:3. 2340×1316 has a ratio of 1.778,
     * which is above 1.667, so the result is RATIO_16_9; a 4:3 result of 1.333 gives RATIO_4_3.
     */
    private fun isWideAspectRatio(): Int {
        val aspect = computeNearestAspectSize()
        return if ((aspect.width.toDouble() / aspect.height) > aspectRatio5to3) {
            AspectRatio.RATIO_16_9
        } else {
            AspectRatio.RATIO_4_3
        }
    }

    /**
     * Null means a screen-derived size is used at the next bind.
     */
    private var previewFrameSize: Size? = null
    private var analyzerFrameSize: Size? = null
    private var pictureSize: Size? = null

    /**
     * Only ACTION_DOWN starts a focus action, and only while autofocus on touch is enabled. The
     * square is drawn immediately. The focus result is read on cameraExecutor, where a failure
     * counts as unsuccessful, and the square's color is updated on the main thread.
     */
    private fun handleTouchFocus(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (autoFocusOnTouch) {
                    showTouchFocusRect(event)

                    val point =
                        meteringPointFactory?.createPoint(event.x, event.y)

                    if (point != null) {
                        val meteringAction =
                            FocusMeteringAction.Builder(point)
                                .addPoint(point, FocusMeteringAction.FLAG_AE)
                                .setAutoCancelDuration(focusTimeoutSeconds, TimeUnit.SECONDS)
                                .build()
                        val focusResultFuture =
                            camera?.cameraControl?.startFocusAndMetering(meteringAction)

                        if (!cameraExecutor.isShutdown && focusResultFuture != null) {
                            focusResultFuture.addListener({
                                val success = try {
                                    focusResultFuture.get().isFocusSuccessful
                                } catch (e: Exception) {
                                    logger.logException(e)
                                    false
                                }
                                post { updateTouchRect(success) }
                            }, cameraExecutor)
                        }
                    }
                }
            }

            else -> {
                // no op
            }
        }
    }

    /**
     * Delegates to the analyzer, which guards its own set; a handler already present is not added
     * twice.
     */
    @Synchronized
    override fun addFrameHandler(frameHandler: FrameHandler) {
        frameAnalyzer.addHandler(frameHandler)
    }

    override fun autoFocus() {
        focusCenter(null)
    }

    /**
     * Cancels any pending tap or center focus action; the touch listener calls it when a pinch
     * starts.
     */
    override fun continuousFocus() {
        // Cancel the current focus and metering action
        camera?.cameraControl?.cancelFocusAndMetering()
    }

    override fun getDelayAfterFocusCompleteMs(): Long {
        return delayAfterFocusCompleteMs
    }

    override fun getFinderViewId(): Int {
        return finderViewHandler.getFinderViewId()
    }

    /**
     * Reports the torch state; false before binding or while the state is unknown.
     */
    override fun isFlashEnabled(): Boolean {
        return camera?.cameraInfo?.torchState
            ?.value
            ?.let { state -> state == TorchState.ON }
            ?: false
    }

    /**
     * Takes effect at the next bind, where the preview builder gets the fixed minimum focus
     * distance.
     */
    override fun lockMinFocusDistance(lock: Boolean) {
        minFocusLocked.set(lock)
    }

    @Synchronized
    override fun removeFrameHandler(frameHandler: FrameHandler) {
        frameAnalyzer.removeHandler(frameHandler)
    }

    fun setAnalyzerFrameSize(frameSize: Size) {
        analyzerFrameSize = frameSize
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        this.externalCaptureCallback = captureCallback
    }

    override fun setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs: Long) {
        this.delayAfterFocusCompleteMs = delayAfterFocusCompleteMs
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        this.forceMaxSnappingSize = enabled
    }

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * An explicitly set owner wins over the context; with neither, binding and lifecycle-driven
     * state callbacks do nothing.
     */
    fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwner ?: context as? LifecycleOwner
    }

    /**
     * Must be set before binding and before state callbacks are added; neither existing bindings
     * nor existing wrappers move to a new owner.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    fun setPictureSize(pictureSize: Size) {
        this.pictureSize = pictureSize
    }

    fun setPreviewFrameSize(frameSize: Size) {
        previewFrameSize = frameSize
    }

    /**
     * Finder, fill-rect and polygon calculations read the mode live; the PreviewView scale type is
     * only updated on the next attach, and the metering factory on the next bind.
     */
    override fun setPreviewMode(previewMode: CameraPreviewMode) {
        this.previewMode = previewMode
    }

    override fun setShutterSound(value: Boolean) {
    }

    /**
     * The UI zoom level is passed on as a zoom ratio, with the same clamping as setPhysicalZoom.
     */
    override fun setUiZoomLevel(zoomLevel: Float) {
        setPhysicalZoom(zoomLevel)
    }

    /**
     * Turns the continuous torch on or off; does nothing before a camera is bound.
     */
    override fun useFlash(useFlash: Boolean) {
        camera?.cameraControl?.enableTorch(useFlash)
    }

    /**
     * Returns the part of the frame visible in the view, in 0..1 frame units. FIT_IN always shows
     * the whole frame. For fill, the frame is scaled by the larger of the two view-to-frame ratios
     * and centered. Example: a 1080×2160 view and a 720×1280 frame give ratios of 1.6875 and 1.5,
     * so the frame becomes 1215×2160. It overflows by 67 px per side, giving x from 0.055 to 0.945
     * and y from 0 to 1.
     */
    private fun computeFillRect(
        bufferWidth: Int,
        bufferHeight: Int,
        previewMode: CameraPreviewMode
    ): RectF {

        if (previewMode == CameraPreviewMode.FIT_IN) {
            return RectF(0f, 0f, 1f, 1f)
        }

        val rectView = measuredWidth
        val rectHeight = measuredHeight

        val scaleHeightRatio = rectHeight / bufferHeight.toDouble()
        val scaleWidthRatio = rectView / bufferWidth.toDouble()

        val adjustedHeight: Int
        val adjustedWidth: Int
        if (scaleHeightRatio > scaleWidthRatio) {
            adjustedWidth = (bufferWidth * scaleHeightRatio).toInt()
            adjustedHeight = rectHeight
        } else {
            adjustedHeight = (bufferHeight * scaleWidthRatio).toInt()
            adjustedWidth = rectView
        }

        val offsetXAbsolute = (adjustedWidth - rectView) / 2
        val offsetYAbsolute = (adjustedHeight - rectHeight) / 2
        val y1 = clampUnit(offsetYAbsolute / adjustedHeight.toFloat())
        val x1 = clampUnit(offsetXAbsolute / adjustedWidth.toFloat())
        val y2 = clampUnit((adjustedHeight - offsetYAbsolute) / adjustedHeight.toFloat())
        val x2 = clampUnit((adjustedWidth - offsetXAbsolute) / adjustedWidth.toFloat())

        return RectF(x1, y1, x2, y2)
    }

    /**
     * Both preview modes map to centered scale types; FILL_CENTER crops and FIT_CENTER
     * letterboxes.
     */
    private fun CameraPreviewMode.toPreviewScaleType(): PreviewView.ScaleType = when (this) {
        CameraPreviewMode.FIT_IN -> PreviewView.ScaleType.FIT_CENTER
        CameraPreviewMode.FILL_IN -> PreviewView.ScaleType.FILL_CENTER
    }

    /**
     * Returns whether the lens facing of the camera equals the selected one.
     *
     * @param id is the camera id
     * @return Boolean whether matches lensFacing or not
     */
    @Throws(CameraAccessException::class)
    private fun matchesLensFacing(id: String): Boolean {
        // Compares the Camera2 LENS_FACING characteristic with the current lensFacing value.
        val characteristics = cameraManager.getCameraCharacteristics(id)
        return when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
            lensFacing -> true
            else -> false
        }
    }

    /**
     * Colors the touch focus rectangle by the focus result and hides it after a delay.
     */
    private fun updateTouchRect(success: Boolean) {
        // When the paint is no longer white, a result color is already showing, so the square is
        // hidden at once. Otherwise it turns green on success or red on failure, and is hidden
        // after autoFocusResetDelayMs unless a new tap has reset the paint to white in the
        // meantime.
        if (touchFocusRect != null) {
            if (touchFocusPaint.color != Color.WHITE) {
                touchFocusPaint.alpha = 0x00
                invalidate()
                return
            }
            val color =
                if (success) android.R.color.holo_green_light else android.R.color.holo_red_light
            touchFocusPaint.color = ContextCompat.getColor(context, color)
            invalidate()
            postDelayed({
                if (touchFocusPaint.color != Color.WHITE) {
                    touchFocusPaint.alpha = 0x00
                    invalidate()
                }
            }, autoFocusResetDelayMs.toLong())
        }
    }

    /**
     * Searches this view's children first and then its parent's children for a BasePolygonView;
     * without one, nothing is laid out.
     */
    private fun layoutPolygonView(previewSize: Size) {
        val container = this // container object
        var polygonView: View? = null

        /**
         * Try to find on local container first.
         */
        for (child in container.children) {
            if (child is BasePolygonView) {
                polygonView = child
                break
            }
        }

        /**
         * Try to find on parent container.
         */
        if (polygonView == null) {
            polygonView = (container.parent as? ViewGroup)?.children
                ?.firstOrNull { it is BasePolygonView }
                ?: return
        }

        centerPolygonView(container, polygonView, previewSize)
    }

    private fun centerPolygonView(
        container: View,
        polygonView: View,
        bufferSize: Size
    ) {
        // The margins center the area the buffer occupies in this view. Example: a 1080×2160
        // container with scale factors of 1.0 and 0.9 gives a 1080×1944 area, so the left and
        // right margins are 0 and the top and bottom margins are 108 each. The polygon view must
        // carry FrameLayout layout params, because of the cast below.
        val scale = when (previewMode) {
            CameraPreviewMode.FILL_IN ->
                ScaleTypeTransform.getFillScaleWithBufferAspectRatio(container, bufferSize)

            CameraPreviewMode.FIT_IN ->
                ScaleTypeTransform.getFitScaleWithBufferAspectRatio(container, bufferSize)
        }

        val vw = container.measuredWidth * scale.first
        val vh = container.measuredHeight * scale.second
        val lp = polygonView.layoutParams as FrameLayout.LayoutParams
        with(lp) {
            leftMargin = ((container.measuredWidth - vw) / 2).toInt()
            rightMargin = leftMargin
            topMargin = ((container.measuredHeight - vh) / 2).toInt()
            bottomMargin = topMargin
        }
        polygonView.layoutParams = lp
    }

    /**
     * Updates the finder view with latest camera parameters.
     *
     * @param bufferSize Width and height of the actual camera frame buffer.
     */
    private fun updateFinderCameraParameters(bufferSize: Size) {
        // Skipped while the view has no parent, because the finder view is looked up through the
        // parent chain.
        this.parent?.let {
            getFinderView()?.setCameraParameters(
                bufferSize.width, bufferSize.height, previewMode
            )
            return
        }
    }

    /**
     * Calculates the finder overlay layout coordinates translated to DPI independent relative coordinates between 0...1.
     *
     * @param bufferWidth      Width of the actual camera frame buffer (not the preview view size!).
     * @param bufferHeight     Height of the actual camera frame buffer (not the preview view size!).
     * @param previewMode       Preview view scale mode.
     *
     * @return [RectF] with relative coordinates of the finder overlay (0...1) or null if the finder view is not currently laid out.
     */
    private fun computeFinderRect(
        bufferWidth: Int, bufferHeight: Int, previewMode: CameraPreviewMode
    ): RectF? {
        // Returns null without a parent or a visible FinderOverlayView, and the analyzer then
        // treats the frame as having no finder.
        if (this.parent == null) return null

        val finderView = getFinderView() as? FinderOverlayView
        if (finderView == null || finderView.visibility != View.VISIBLE) {
            return null
        }

        val finderRect = Rect()
        val container = finderView.parent as ViewGroup
        val containerWidth = container.measuredWidth
        val containerHeight = container.measuredHeight

        // The finder's drawing rect is converted into its container's coordinates, and the overlay
        // paddings are removed to get the inner finder area.
        finderView.getDrawingRect(finderRect)
        container.offsetDescendantRectToMyCoords(finderView, finderRect)

        val finderPreviewRect =
            Rect(
                finderRect.left + finderView.overlayLeftPadding,
                finderRect.top + finderView.overlayTopPadding,
                finderRect.right - finderView.overlayRightPadding,
                finderRect.bottom - finderView.overlayBottomPadding
            )

        val scaleHeightRatio = containerHeight / bufferHeight.toDouble()
        val scaleWidthRatio = containerWidth / bufferWidth.toDouble()

        val adjustedHeight: Int
        val adjustedWidth: Int
        // FILL_IN scales the buffer by the larger ratio so that it covers the container, while
        // FIT_IN uses the smaller ratio so that it fits. Scaling to width means the width ratio is
        // the one applied.
        val scaleToWidth =
            when (previewMode == CameraPreviewMode.FILL_IN) {
                true -> !(scaleHeightRatio > scaleWidthRatio)
                false -> scaleHeightRatio > scaleWidthRatio
            }

        if (scaleToWidth) {
            adjustedHeight = (bufferHeight * scaleWidthRatio).toInt()
            adjustedWidth = containerWidth
        } else {
            adjustedWidth = (bufferWidth * scaleHeightRatio).toInt()
            adjustedHeight = containerHeight
        }

        // In fill mode the offsets are positive crop margins; in fit mode they are negative
        // letterbox margins. Example: a container 1080 wide, a frame scaled to 1215 and a finder
        // left edge at 100 give x1 = (100 + 67) / 1215 ≈ 0.137. Results are clamped to 0..1.
        val offsetXAbsolute = (adjustedWidth - containerWidth) / 2
        val offsetYAbsolute = (adjustedHeight - containerHeight) / 2

        val y1 = clampUnit((finderPreviewRect.top + offsetYAbsolute) / adjustedHeight.toFloat())
        val x1 = clampUnit((finderPreviewRect.left + offsetXAbsolute) / adjustedWidth.toFloat())
        val y2 = clampUnit((finderPreviewRect.bottom + offsetYAbsolute) / adjustedHeight.toFloat())
        val x2 = clampUnit((finderPreviewRect.right + offsetXAbsolute) / adjustedWidth.toFloat())

        return RectF(x1, y1, x2, y2)
    }

    /**
     * Looks for the configured finder id in the parent and then in the grandparent; a view found
     * but not implementing IFinderView yields null.
     */
    private fun getFinderView(): IFinderView? {
        var finderView: View? = null
        if (this.parent is ViewGroup) {
            var parent = (this.parent as ViewGroup)
            finderView = parent.findViewById<View>(getFinderViewId())
            if (finderView == null && parent.parent is ViewGroup) {
                parent = (parent.parent as ViewGroup)
                finderView = parent.findViewById<View>(getFinderViewId())
                if (finderView == null) {
                    return null
                }
            }
        }
        return finderView as? IFinderView
    }

    /**
     * Leaves imageAnalyzer set; the next bind replaces it.
     */
    private fun unbindUseCases() {
        cameraProvider.unbindAll()
        previewUseCase = null
        imageCaptureUseCase = null
    }

    /**
     * Example: -0.05 becomes 0, 1.2 becomes 1, and 0.4 stays 0.4.
     */
    private fun clampUnit(rectCoordinates: Float): Float {
        return when {
            rectCoordinates < 0 -> 0f
            rectCoordinates > 1 -> 1f
            else -> rectCoordinates
        }
    }

    /**
     * Turns lifecycle start and stop into the state callback's resume and pause.
     */
    inner class CameraStateCallbackWrapper(val stateCallback: CameraStateCallback) :
        LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(lifecycleOwner: LifecycleOwner) {
            stateCallback.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(lifecycleOwner: LifecycleOwner) {
            stateCallback.onPause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(lifecycleOwner: LifecycleOwner) {
            // The wrapper detaches itself from the destroyed lifecycle but stays in the view's
            // wrapper set until removeCameraStateCallback drops it.
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    /**
     * Converts camera frames to NV21 and dispatches them to the attached frame handlers.
     * Frames arriving while a previous one is still being handled are dropped.
     */
    inner class FrameAnalyzer : ImageAnalysis.Analyzer {
        private val frameHandlers = mutableSetOf<FrameHandler>()
        /**
         * Counts frames handed to the frame executor but not yet finished. While any frame is in
         * flight, new frames are closed unprocessed, which makes the dispatch below skip work
         * instead of queuing it.
         */
        private val isBusy: Boolean
            get() = inFlightCount.get() >= 1
        private val inFlightCount = AtomicInteger(0)

        fun addHandler(frameHandler: FrameHandler) {
            synchronized(frameHandlers) {
                frameHandlers.add(frameHandler)
            }
        }

        fun removeHandler(frameHandler: FrameHandler) {
            synchronized(frameHandlers) {
                frameHandlers.remove(frameHandler)
            }
        }

        /**
         * Finds the first frame handler whose class equals the given one, or null if there is none.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : FrameHandler?> findFrameHandler(clazz: Class<T>): T? {
            // Iterates the set without taking its lock, unlike add and remove.
            for (handler in frameHandlers) {
                if (handler.javaClass == clazz) {
                    return handler as T
                }
            }
            return null
        }

        @SuppressLint("RestrictedApi")
        override fun analyze(imageProxy: ImageProxy) {
            // An ImageProxy must be closed to free its buffer, so dropped frames are closed at
            // once.
            if (isBusy || frameHandlers.isEmpty()) {
                imageProxy.close()
                return
            }

            inFlightCount.incrementAndGet()

            val image = imageProxy.imageInfo
            val orientation = image.rotationDegrees
            val frameWidth = imageProxy.width
            val frameHeight = imageProxy.height
            // The width, height and rotation are those of the unrotated camera buffer, and they go
            // to the handlers unchanged.
            val nv21Frame = PreviewImageUtil.convertYUV420toNV21(imageProxy)

            // the frame bytes are copied, so the image can be released now
            imageProxy.close()

            // If cameraModule is FRONT_MIRRORED mirror the preview frame
            val frame = if (galleroCameraModule == CameraModule.FRONT_MIRRORED) {
                mirrorFrame(nv21Frame, frameWidth, frameHeight, orientation)
            } else {
                nv21Frame
            }

            // to not crash the app when the analyzer has been shutdown
            if (frameAnalyzerExecutor.isShutdown) {
                return
            }

            frameAnalyzerExecutor.execute {
                var fillRect = RectF(0f, 0f, 1f, 1f)
                val w: Int
                val h: Int
                // The frame is measured upright: with a rotation of 90 or 270 the short side
                // becomes the width, otherwise the long side does. Example: a 1280×720 buffer at
                // 90 degrees gives w = 720 and h = 1280.
                if (orientation != 0 && orientation != 180) {
                    w = if (frameWidth > frameHeight) frameHeight else frameWidth
                    h = if (frameWidth > frameHeight) frameWidth else frameHeight
                } else {
                    w = if (frameWidth < frameHeight) frameHeight else frameWidth
                    h = if (frameWidth < frameHeight) frameWidth else frameHeight
                }
                // Both rectangles are normalized against the upright frame size, using the layout
                // as it is when this task runs on the frame executor.
                val finderRect = computeFinderRect(
                    w,
                    h,
                    previewMode
                )
                fillRect = computeFillRect(w, h, previewMode)

                val finderRectAbsolute: Rect?
                if (finderRect != null) {
                    finderRectAbsolute =
                        Rect(
                            (finderRect.left * w).toInt(),
                            (finderRect.top * h).toInt(),
                            (finderRect.right * w).toInt(),
                            (finderRect.bottom * h).toInt()
                        )
                    // A finder rectangle outside the frame or with no area drops the frame, after
                    // logging and releasing the in-flight slot.
                    with(finderRectAbsolute) {
                        if (left < 0 || left > w || top < 0 || top > h || right < 0 || right > w || bottom < 0 || bottom > h || width() <= 0 || height() <= 0
                        ) {
                            logger.e(
                                "Camera",
                                "Finder overlay layout does not fit to the Camera preview frame."
                            )
                            inFlightCount.decrementAndGet()
                            return@execute
                        }
                    }
                    // The corner list is rebuilt for every accepted frame, so the next delivered
                    // picture carries the latest finder position.
                    finderPoints =
                        listOf(
                            PointF(finderRect.left, finderRect.top),
                            PointF(finderRect.right, finderRect.top),
                            PointF(finderRect.right, finderRect.bottom),
                            PointF(finderRect.left, finderRect.bottom)
                        )
                } else {
                    finderPoints = emptyList()
                    finderRectAbsolute = null
                }

                // dispatch frame to handlers
                var handled = false
                // Handlers run on a snapshot, so adding or removing one during dispatch is
                // allowed. The first handler that returns true stops the others from seeing this
                // frame.
                for (handler in synchronized(frameHandlers) { frameHandlers.toList() }) {
                    if (!handled) {
                        handled =
                            handler.handleFrame(
                                FrameHandler.Frame(
                                    frame,
                                    frameWidth,
                                    frameHeight,
                                    orientation,
                                    finderRectAbsolute,
                                    fillRect,
                                    finderInnerThresholdPx,
                                    finderOuterThresholdPx
                                )
                            )
                    }
                }

                // Releases the in-flight slot so the next analyzed frame can be dispatched.
                inFlightCount.decrementAndGet()
            }
        }

        /**
         * Converts to a bitmap, flips it, and converts it back to NV21 at the same size, recycling
         * both bitmaps.
         */
        private fun mirrorFrame(
            frame: ByteArray, frameWidth: Int, frameHeight: Int, imageOrientation: Int
        ): ByteArray {
            // Convert the frame to a bitmap
            val convertNV21ToBitmap =
                PreviewImageUtil.convertNV21ToBitmap(frame, frameWidth, frameHeight, 0)

            // Mirror the bitmap.
            val matrix = Matrix()
            // The flip axis depends on the frame's rotation: an unrotated frame is flipped
            // left-right, while a frame that will be turned by 90 or 270 degrees is flipped
            // top-bottom, so that it appears mirrored left-right once it is upright.
            if (imageOrientation == 0 || imageOrientation == 180) {
                matrix.preScale(-1f, 1f)
            } else {
                matrix.preScale(1f, -1f)
            }

            val bitmap =
                Bitmap.createBitmap(
                    convertNV21ToBitmap, 0, 0, frameWidth, frameHeight, matrix, true
                )

            // Change back to ByteArray and return.
            val bytesConverted = CameraImageUtils.bitmapToNv21(bitmap, frameWidth, frameHeight)
            convertNV21ToBitmap.recycle()
            bitmap.recycle()

            return bytesConverted
        }
    }

    /**
     * Invoked once a center focus attempt completes, whatever its result; takePicture uses it to
     * start the delayed capture.
     */
    interface AutoFocusCallback {
        fun onAutoFocusCompleted()
    }

    /**
     * Listens for device orientation changes so that [ImageCapture] can be configured accordingly.
     */
    inner class OrientationListener(context: Context) : OrientationEventListener(
        context, SensorManager.SENSOR_DELAY_FASTEST
    ) {

        /**
         * Mirrors whether the sensor listener is registered; it is only changed through enable and
         * disable.
         */
        var isEnabled = false
            private set

        /** Last snapped device orientation in degrees */
        private var lastRotation = -1

        /**
         * The listener starts disabled; bindUseCases enables it only for a locked screen whose
         * pictures are not locked.
         */
        init {
            disable()
        }

        override fun enable() {
            // Indicate that the OrientationEventListener is enabled
            isEnabled = true
            super.enable()
        }

        override fun disable() {
            // Indicate that the OrientationEventListener is disabled
            isEnabled = false
            super.disable()
        }

        fun resetRotation() {
            lastRotation = -1
        }

        /**
         * Ignores readings while no camera is bound, when the sensor cannot report orientation, or
         * when the orientation is unknown. Use cases are updated only when the snapped angle
         * changes, so small wobbles do not reset the rotation.
         */
        override fun onOrientationChanged(orientation: Int) {
            if (camera == null || !canDetectOrientation() || orientation == ORIENTATION_UNKNOWN) {
                return
            }

            // We define that 315º, 0º and 45º are 0º.
            // And the rest of rotations are computed accordingly
            val snappedRotation = snapToSurfaceRotation(orientation)
            if (snappedRotation != lastRotation) {
                // Device angles and surface rotations turn in opposite directions, so a device at
                // 90 degrees maps to ROTATION_270 and one at 270 degrees maps to ROTATION_90. Only
                // capture and analysis are updated, leaving the locked preview as it is.
                val rotation = when (snappedRotation) {
                    0 -> Surface.ROTATION_0
                    90 -> Surface.ROTATION_270
                    180 -> Surface.ROTATION_180
                    270 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }

                logger.d(logTag, "Rotation changed: $rotation")
                imageCaptureUseCase?.setTargetRotation(rotation)
                imageAnalyzer?.setTargetRotation(rotation)
                lastRotation = snappedRotation
            }
        }

        /**
         * Returns the first target closer than 45 degrees; readings that match none fall back to
         * 0. Example: 100 snaps to 90, and 330 (330 away from 0, 60 away from 270) falls back to
         * 0.
         */
        private fun snapToSurfaceRotation(rotation: Int): Int {
            for (angle in surfaceRotations) {
                if (abs(rotation - angle) < 45) {
                    return angle
                }
            }
            return 0
        }
    }
}
