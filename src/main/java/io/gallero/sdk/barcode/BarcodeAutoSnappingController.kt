/*
 * Turns barcode results from a detector frame handler into automatic picture taking.
 * BarcodeResultListener checks each successful, non-empty result against the capture interval and
 * posts barcodesDetected to the main thread, which queues snapRunnable once. That runnable asks
 * the callback and takes a picture unless it returns true. Camera resume enables capture, while a
 * pause, a taken picture or a cancelled request clears the pending snap.
 */
package io.gallero.sdk.barcode

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Uses the information of the [BarcodeDetectorFrameHandler.ResultHandler] interface and takes a picture automatically
 * if a barcode was detected.
 */
open class BarcodeAutoSnappingController internal constructor(val cameraView: IGalleroCameraView,
                                                              frameHandler: FrameHandler) {
    /**
     * Elapsed-realtime millis of the last result that passed the interval check; 0 means none
     * since creation or the last pause.
     */
    var lastCapture: Long = 0L
    val captureInterval = AtomicLong(INITIAL_CAPTURE_INTERVAL)
    val logger: Logger = LoggerProvider.getLogger()
    var capturing = AtomicBoolean(false)
    val mainThreadHandler = Handler(Looper.getMainLooper())
    var isEnabled = true
    /**
     * Keeps snapRunnable from being queued twice; it stays set until a picture is taken, a take is
     * cancelled or the camera pauses.
     */
    private val snapPending = AtomicBoolean(false)
    private var autoSnappingCallback: AutoSnappingCallback = AutoSnappingCallback.NULL

    private val snapRunnable = Runnable {
        if (isEnabled) {
            // Runs on the main thread; if the callback returns true, this step takes no picture
            // and snapPending stays set.
            if (!autoSnappingCallback.onAutoSnapping()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraView.takePicture(false, true)
                } else {
                    cameraView.takePicture(true, true)
                }
            }
        } else {
            // Clearing the flag here lets a later detection queue a new snap once the controller
            // is enabled again.
            snapPending.set(false)
        }
    }

    @JvmOverloads
    constructor(cameraView: IGalleroCameraView,
                barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler)
            : this(cameraView, barcodeDetectorFrameHandler as FrameHandler) {
        // Only this constructor subscribes the result listener; the primary one takes a plain
        // FrameHandler and just registers it with the camera view.
        barcodeDetectorFrameHandler.addResultHandler(BarcodeResultListener())
    }

    init {
        cameraView.addFrameHandler(frameHandler)
        cameraView.addPictureCallback(PictureTakenListener())
        cameraView.addCameraStateCallback(CameraStateListener())
        cameraView.addTakePictureCallback(TakePictureListener())
    }

    /**
     * Takes a picture.
     */
    fun barcodesDetected() {
        // postBarcodesDetected calls this on the main thread; while a snap is pending, further
        // detections add nothing to the queue.
        if (!snapPending.get()) {
            snapPending.set(true)
            mainThreadHandler.post(snapRunnable)
        }
    }

    /**
     * Sets the callback that should be called every time when the auto-snapping is triggered
     * @param callback the callback
     */
    fun setAutoSnappingCallback(callback: AutoSnappingCallback?) {
        logger.logMethod()
        autoSnappingCallback = callback ?: AutoSnappingCallback.NULL
    }

    /**
     * Sets the snapping sensitivity.
     * A value between 0 and 1, where 0 means slow snapping and 1 means fast snapping.
     * @param sensitivity the sensitivity value
     */
    fun setSensitivity(sensitivity: Float) {
        logger.logMethod()
        // Example: sensitivity 0.75 gives (1 - 0.75) * 3000 = 750 ms; clamping keeps the interval
        // between 3000 ms and 0.
        val intervalFraction = 1f - clampSensitivity(sensitivity)
        captureInterval.set((intervalFraction * MAX_CAPTURE_INTERVAL).toLong())
    }

    private fun clampSensitivity(value: Float): Float {
        return when {
            value < 0 -> 0f
            value > 1f -> 1f
            else -> value
        }
    }

    inner class BarcodeResultListener : BarcodeDetectorFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<BarcodeScanningResult?, SdkLicenseError>): Boolean {
            logger.logMethod()
            if (result is FrameHandlerResult.Success) {
                result.value?.let {
                    if (capturing.get()) {
                        // The gap is measured from the previous accepted result; with lastCapture
                        // at 0 the gap is the whole uptime, so the first result passes.
                        if (!it.barcodeItems.isEmpty() && SystemClock.elapsedRealtime() - lastCapture > captureInterval.get()) {
                            // The first accepted result after resume only records its time; a snap
                            // is posted from the second one onward.
                            if (lastCapture != 0L) postBarcodesDetected()
                            lastCapture = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }
            // Always false, so this listener never asks the frame handler to stop.
            return false
        }

        private fun postBarcodesDetected() {
            mainThreadHandler.post(object : Runnable {
                override fun run() {
                    barcodesDetected()
                }
            })
        }
    }

    inner class PictureTakenListener : PictureCallback() {
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
            // Drops every runnable still queued on this handler, including pending
            // barcodesDetected posts and snapRunnable.
            mainThreadHandler.removeCallbacksAndMessages(null)
            snapPending.set(false)
        }
    }

    inner class CameraStateListener : CameraStateCallback {
        override fun onResume() {
            capturing.set(true)
        }

        override fun onPause() {
            snapPending.set(false)
            capturing.set(false)
            // Resetting to 0 means the next session again needs an arming result before any snap.
            lastCapture = 0L
        }
    }

    inner class TakePictureListener : CameraTakePictureCallback {
        override fun onTakePictureRequested() {
        }

        override fun onTakePictureCancelled() {
            mainThreadHandler.removeCallbacksAndMessages(null)
            snapPending.set(false)
        }
    }

    interface AutoSnappingCallback {
        fun onAutoSnapping(): Boolean

        companion object {
            val NULL = object : AutoSnappingCallback {
                override fun onAutoSnapping(): Boolean {
                    return false
                }
            }
        }
    }

    companion object {

        private const val INITIAL_CAPTURE_INTERVAL = 1000L
        private const val MAX_CAPTURE_INTERVAL = 3000L

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView,
                   barcodeDetector: GalleroBarcodeDetector):
                BarcodeAutoSnappingController {
            // Reuses a detector handler already attached to the camera view, creating one from
            // barcodeDetector only if none is found.
            val barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler =
                    cameraView.getAttachedFrameHandler(BarcodeDetectorFrameHandler::class.java)
                            ?: BarcodeDetectorFrameHandler(barcodeDetector)
            cameraView.addFrameHandler(barcodeDetectorFrameHandler)
            return attach(cameraView, barcodeDetectorFrameHandler)
        }

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView,
                   barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler):
                BarcodeAutoSnappingController {
            return BarcodeAutoSnappingController(cameraView, barcodeDetectorFrameHandler)
        }

    }
}
