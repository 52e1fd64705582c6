/*
 * Takes pictures automatically. Each trySnap runs the shake and interval predicates by default,
 * and if both pass and no snap is pending it posts snapRunnable to the main thread. That runnable
 * asks the auto-snapping callback whether to go on, then calls takePicture on the camera view.
 * snapInProgress blocks further snaps until a picture arrives, the capture is canceled, the camera
 * pauses, or a significant move happens while resumed. The constructor registers the three camera
 * callbacks, and the view passed in must also be a View for the context cast.
 */
package io.gallero.sdk.camera.autosnapping

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseAutoSnappingController<T : Any> constructor(cameraView: IGalleroCameraView)
    : IAutoSnappingController<T> {

    private var forceAutofocusBeforeSnap: Boolean = FORCE_AUTOFOCUS_BEFORE_SNAP_DEFAULT

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val snapInProgress: AtomicBoolean = AtomicBoolean(false)
    private var autoSnappingCallback: IAutoSnappingController.Callback = IAutoSnappingController.Callback.NULL
    /**
     * Runs on each significant move. Only while resumed with a pending snap does it restore
     * continuous focus, drop any queued snapRunnable and clear the flag, so trySnap can start
     * again once the shake delay has passed.
     */
    private val shakePredicate: ShakeAutoSnappingPredicate = ShakeAutoSnappingPredicate((cameraView as View).context) {
        // a significant move cancels a pending snap
        if (resumed.get() && snapInProgress.get()) {
            cameraView.continuousFocus()
            mainHandler.removeCallbacksAndMessages(null)
            snapInProgress.set(false)
        }
    }
    private val intervalPredicate: CaptureIntervalAutoSnappingPredicate = CaptureIntervalAutoSnappingPredicate()

    /**
     * Forwarded to the interval predicate, which is the one that reports countdown start and
     * cancel events.
     */
    var stateListener: IAutoSnappingController.AutoSnappingStateListener = IAutoSnappingController.AutoSnappingStateListener.NULL
        set(value) {
            intervalPredicate.stateListener = value
            field = value
        }

    private val predicates: List<IAutoSnappingPredicate<out Any>> = listOf(
            shakePredicate,
            intervalPredicate
    )

    val isResumed: AtomicBoolean
        get() = resumed

    var isEnabled = true

    /**
     * When disabled, or when the callback cancels the snap, the flag is cleared so later
     * trySnap calls can proceed. Otherwise
     * snapInProgress stays set until a picture, cancel, pause or move callback clears it.
     */
    private val snapRunnable = Runnable {
        if (isEnabled) {
            val wasSnappingCanceled = autoSnappingCallback.onAutoSnapping()
            if (!wasSnappingCanceled) {
                // Autofocus is forced when configured, and always below API 24 (N).
                cameraView.takePicture(forceAutofocusBeforeSnap || Build.VERSION.SDK_INT < Build.VERSION_CODES.N, true)
            } else {
                // The callback declined the snap, so the flag and the countdown are cleared here,
                // since no picture callback will do it.
                snapInProgress.set(false)
                resetPredicates()
            }
        } else {
            snapInProgress.set(false)
        }
    }

    private val resumed = AtomicBoolean(false)

    private val cameraStateCallback = object : CameraStateCallback {
        override fun onPause() {
            resumed.set(false)
            snapInProgress.set(false)
            shakePredicate.onPause()
        }

        override fun onResume() {
            resumed.set(true)
            shakePredicate.onResume()
        }
    }

    private val cameraTakePictureCallback = object : CameraTakePictureCallback {
        override fun onTakePictureRequested() {
        }

        override fun onTakePictureCancelled() {
            // Drops a runnable that may still be queued, then frees the controller and restarts
            // the countdown.
            mainHandler.removeCallbacksAndMessages(null)
            snapInProgress.set(false)
            resetPredicates()
        }
    }

    private val cameraPictureCallback = object : PictureCallback() {
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
            mainHandler.removeCallbacksAndMessages(null)
            snapInProgress.set(false)
            resetPredicates()
        }
    }

    init {
        cameraView.addPictureCallback(cameraPictureCallback)
        cameraView.addCameraStateCallback(cameraStateCallback)
        cameraView.addTakePictureCallback(cameraTakePictureCallback)
    }

    /**
     * The interval predicate is checked only after the shake check passes. A recent move resets
     * it, so the countdown starts again from the next call that passes the shake check.
     */
    open fun runPredicates(param: T) = if (shakePredicate.checkState(Unit)) intervalPredicate.checkState(Unit) else let {
        intervalPredicate.reset()
        false
    }

    override fun trySnap(parameter: T) {
        if (snapInProgress.get() || !runPredicates(parameter)) return
        // Set before posting, so calls that arrive before the runnable runs return early.
        snapInProgress.set(true)
        mainHandler.post(snapRunnable)
    }

    abstract fun detach()

    /**
     * Called after a picture, a cancel, or a snap the callback declined.
     */
    open fun resetPredicates() {
        intervalPredicate.reset()
    }

    fun setAutoSnappingCallback(callback: IAutoSnappingController.Callback?) {
        this.autoSnappingCallback = callback ?: IAutoSnappingController.Callback.NULL
    }

    fun setForceAutofocusBeforeSnap(forceAutofocusBeforeSnap: Boolean) {
        this.forceAutofocusBeforeSnap = forceAutofocusBeforeSnap
    }

    fun setSensitivity(sensitivity: Float) {
        intervalPredicate.setSensitivity(sensitivity)
    }

    fun setShakeDetectionEnabled(enabled: Boolean) {
        shakePredicate.isEnabled = enabled
    }

    companion object {
        const val FORCE_AUTOFOCUS_BEFORE_SNAP_DEFAULT = false
    }
}
