/*
 * Shows a camera preview that finds document edges in live frames, draws the detected outline, can
 * snap pictures on its own, and turns a captured JPEG into saved image files. The constructor
 * inflates the layout, attaches the contour detector and auto-snapper to the camera view,
 * registers this view for detection results and resumes the camera. Live results come in through
 * handle and are posted to the main thread. processAndSaveImage rotates the JPEG, crops it when
 * asked, writes the files and posts follow-up tasks. scanEnabled and cropEnabled reach the
 * snapper, detector and overlays only through updateViewState, while cropEnabled and saveToGallery
 * are also read when an image is saved.
 */
package app.scan

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cardwise.xpenditure.R

import app.camera.tasks.DispatchTask
import app.camera.tasks.TaskDispatcher
import compat.MultiTaskRunnable

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.contourdetector.DocumentAutoSnappingController
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.ui.PolygonView

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Lint's ViewConstructor warning is turned off because the only constructor takes a context, so
 * the view is created in code and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DocumentScanView(context: Context) : FrameLayout(context, null, 0), ContourDetectorFrameHandler.ResultHandler {

    // Callback interfaces
    interface ScanCallback {
        fun onTranslationsChanged(translations: HashMap<String, String>)
    }

    companion object {
        const val INITIAL_FLAG = 0

        // Rotate the captured JPEG, optionally crop it, save it locally and optionally to the gallery
        @JvmStatic
        fun processAndSaveImage(view: DocumentScanView, jpegData: ByteArray, orientationDeg: Int, context: Context) {
            // Stays null unless the crop branch reaches its write, and is passed on as null to the
            // dispatched task in that case.
            var croppedFile: File? = null
            // The page and its crop share this timestamped name, with the crop adding a crop-
            // prefix, so the two files can be matched by name.
            val filename = "docscan-${System.currentTimeMillis()}.jpeg"
            // Every later write uses this rotated bitmap; if it is null, the ?.compress calls are
            // skipped, so the page file is opened but nothing is written to it.
            val bitmap: Bitmap? = GalleroSDK(context).imageProcessor().processJpeg(jpegData, RotateOperation(orientationDeg))

            // Apply 4-point crop and save cropped bitmap locally
            if (view.cropEnabled) run crop@{
                val ops = ArrayList<CropOperation>()
                // The contour is detected again on the full rotated still, so the crop uses this
                // image's corners rather than the live frame's polygon. The bitmap is asserted
                // non-null, so a failed decode throws here; a still with no contour skips the
                // crop.
                view.contourDetector.detect(bitmap!!)
                // return@crop leaves only the run block, so a still with no contour goes on to
                // save the full page without a crop file.
                val polygon: List<PointF> = view.contourDetector.polygonF ?: return@crop
                ops.add(CropOperation(polygon))
                val cropped = GalleroSDK(context).imageProcessor().processBitmap(bitmap, ops, false)
                croppedFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM + "/Camera/DocScan/"), "crop-$filename")
                // mkdirs is called on the file's own path, so a directory by that name is made;
                // exists() then finds it and delete() removes it before the stream opens.
                croppedFile.mkdirs()
                if (croppedFile.exists()) {
                    croppedFile.delete()
                }
                try {
                    val stream = FileOutputStream(croppedFile)
                    // JPEG quality is 80 of 100. A null crop result writes nothing, but the opened
                    // file is still left behind.
                    cropped?.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                    stream.flush()
                    stream.close()
                } catch (e: Exception) {
                    e.message?.let { Log.i("DocScan", it) }
                    e.printStackTrace()
                }
            }

            // Save final page image locally
            val mainPage = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM + "/Camera/DocScan/"), filename)
            mainPage.mkdirs()
            if (mainPage.exists()) {
                mainPage.delete()
            }
            try {
                val stream = FileOutputStream(mainPage)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                stream.flush()
                stream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                e.message?.let { Log.i("DocScan", it) }
            }

            // Save to public gallery / scoped storage
            if (view.saveToGallery) {
                // On Android 10 and later the image goes through MediaStore under the public
                // Pictures folder rather than a raw file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING set to 1 keeps the new entry hidden from other apps until it is
                    // cleared below, once the bytes are written.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    val resolver: ContentResolver = context.contentResolver
                    val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // If insert returns no URI, no stream is opened, nothing is written and the
                    // pending flag is never cleared.
                    val stream: OutputStream? = if (imageUri != null) resolver.openOutputStream(imageUri) else null
                    stream?.use {
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, it)
                    }
                    stream?.flush()
                    stream?.close()
                    // Clearing the values first means the update changes only IS_PENDING and
                    // leaves the name, type and path as inserted.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    if (imageUri != null) {
                        resolver.update(imageUri, contentValues, null, null)
                    }
                } else {
                    // Older releases pass the name and bitmap to SaveImageTask on a coroutine, so
                    // this method returns without waiting for that write.
                    GlobalScope.launch(block = SaveImageTask(filename, bitmap, context)).start()
                }
            }

            // Main-thread UI signals
            view.uiThreadHandler.post(DispatchTask(4, view, croppedFile, mainPage))
            // Both follow-ups are posted rather than run inline: the dispatch task with the crop
            // file (or null) and page file goes to the main-thread handler, and this runnable goes
            // to the camera view's queue.
            view.cameraView.post(MultiTaskRunnable(view, 11))
        }

        /**
         * Lets outside callers run the private size setup.
         */
        @JvmStatic
        fun configureImageSize(view: DocumentScanView, context: Context) {
            view.setupImageSize(context)
        }
    }

    // Public switches and config
    @JvmField var scanEnabled = false
    /**
     * Defaults to true, so the detector, hint and outline are active from construction even with
     * scanning off.
     */
    @JvmField var cropEnabled = true
    var saveToGallery = false
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    var translations: HashMap<String, String> = LinkedHashMap()
    @JvmField var callback: ScanCallback? = null

    // Timing state
    var timestamp = 0L

    // Gallero SDK components
    lateinit var contourDetector: ContourDetector
    lateinit var contourDetectorFrameHandler: ContourDetectorFrameHandler
    lateinit var autoSnappingController: DocumentAutoSnappingController

    // UI
    lateinit var cameraView: GalleroCameraView
    lateinit var hintView: TextView
    lateinit var polygonView: PolygonView

    // Main-thread handler for UI
    private val uiHandlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    /**
     * The main-looper Handler is created on first use and the same one is reused after that.
     */
    private val uiThreadHandler: Handler
        get() = uiHandlerLazy.value

    /**
     * Order matters here: the frame handler must exist before the auto-snapper attaches to it, and
     * updateViewState reads both, so moving these calls would throw
     * UninitializedPropertyAccessException on the lateinit fields.
     */
    init {
        // Inflate wrapper layout
        val root: View = View.inflate(context, R.layout.gallero_wrapper, this)

        // Bind views
        cameraView = root.findViewById<GalleroCameraView>(R.id.gallero)!!
        hintView = root.findViewById<TextView>(R.id.hintTextView)!!
        // The outline view's id comes from the SDK's bundled resources, not from the app's R.
        polygonView = root.findViewById<PolygonView>(io.gallero.sdk.bundle.R.id.polygonView)!!

        // Camera configuration
        cameraView.useFlash(true)
        cameraView.lockToPortrait(true)

        // Detector and handlers
        setupContourDetector(context)

        // Picture callback
        cameraView.addPictureCallback(ScanPictureCallback(this, context))

        // Auto-snapping controller
        autoSnappingController = DocumentAutoSnappingController.attach(
            cameraView,
            contourDetectorFrameHandler
        )
        autoSnappingController.setSensitivity(0.7f)

        // Apply initial view state
        updateViewState()

        // Camera open listener
        cameraView.setCameraOpenCallback(CameraOpenListener(this, context))

        // Start camera
        cameraView.onResume()
    }

    // Configure ContourDetector and handlers
    private fun setupContourDetector(context: Context) {
        contourDetector = GalleroSDK(context).createContourDetector()

        // Attach detector to the camera view
        contourDetectorFrameHandler = ContourDetectorFrameHandler.attach(
            cameraView,
            contourDetector
        )

        contourDetectorFrameHandler.setAcceptedAngleScore(60.0)
        contourDetectorFrameHandler.setAcceptedSizeScore(60.0)
        // The outline view's handler is added before this view, so both receive each frame result.
        contourDetectorFrameHandler.addResultHandler(polygonView.contourDetectorResultHandler)
        contourDetectorFrameHandler.addResultHandler(this)
    }

    // Pick the smallest picture size above 2 MP that is smaller than the first supported size
    private fun setupImageSize(context: Context) {
        // The preview is stopped while the picture size changes and restarted afterwards.
        cameraView.stopPreview()
        val sizes: List<Camera.Size> = cameraView.supportedPictureSizes
        // Starts from the first size, which is kept even at 2 MP or less because it is never
        // tested against the minimum. An empty list throws here. Example: 12 MP, 1.92 MP, 2.07 MP,
        // 5.04 MP; 1.92 fails the minimum, 2.07 beats 12, and 5.04 is not below 2.07, so 2.07 MP
        // is chosen.
        var best = sizes[0]
        val minPixels = 2_000_000
        for (size in sizes) {
            val pixels = size.width * size.height
            if (pixels > minPixels && pixels < best.width * best.height) {
                best = size
            }
        }
        cameraView.setPictureSize(best)
        cameraView.startPreview()
    }

    // Apply current state to UI/controllers
    fun updateViewState() {
        autoSnappingController.isEnabled = scanEnabled
        // Detection runs when either switch is on, so cropping at save time still gets a live
        // outline with auto-snapping off.
        val detectorActive = cropEnabled || scanEnabled
        contourDetectorFrameHandler.isEnabled = detectorActive
        // The hint and outline views are shown under the same condition that enables the detector.
        if (cropEnabled || scanEnabled) {
            hintView.visibility = View.VISIBLE
            polygonView.visibility = View.VISIBLE
        } else {
            hintView.visibility = View.GONE
            polygonView.visibility = View.GONE
        }
    }

    // Live detection result callback
    override fun handle(result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
        // View.post queues the task on the main thread, so the work done with the result runs
        // there and not on the caller's thread.
        hintView.post(TaskDispatcher(8, this, result))
        return false
    }

    /**
     * Does the same as assigning the public callback field.
     */
    fun setCallBack(callback: ScanCallback) {
        this.callback = callback
    }
}
