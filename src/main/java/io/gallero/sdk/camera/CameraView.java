/*
 * Drives a device camera through the android.hardware.Camera API behind a child SurfaceView.
 * onResume opens the camera that cameraModule picks and applies sizes, focus, flash, orientation
 * and zoom. It then starts the preview once the surface exists, and onPause stops the preview and
 * releases the camera. The surface callbacks start or stop the preview as the surface comes and
 * goes. Each preview frame is wrapped with its display rotation and finder rectangle and offered
 * to the PreviewBuffer, while takePicture hands the JPEG, its orientation and the finder corners
 * to the picture callbacks and restarts the preview. The camera, previewing and surfaceReady
 * fields are the shared state that each step checks first.
 */
package io.gallero.sdk.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import camera.PictureOptions;
import io.gallero.sdk.base.R;
import io.gallero.sdk.exceptions.camera.CameraParametersException;
import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;
import io.gallero.sdk.util.snap.Utils;

/**
 * The device camera (android.hardware.Camera) behind a SurfaceView: opens and releases it, sizes
 * and lays out the preview, focuses, zooms, switches the torch, hands preview frames to the
 * PreviewBuffer and taken pictures to the picture callbacks.
 */
public class CameraView extends ViewGroup implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Told when an autofocus run has ended, whether it succeeded or not.
     */
    public interface AutofocusCallback {
        void onAutoFocusCompleted();
    }

    /**
     * Value of lockedOrientation when nothing is locked; the display's current rotation is then
     * used instead.
     */
    private static final int ORIENTATION_UNLOCKED = -1;

    private final Logger logger = LoggerProvider.getLogger();
    private final SurfaceView surfaceView;
    /**
     * Receives each preview frame from onPreviewFrame; other code reaches it through
     * getPreviewBuffer.
     */
    private final PreviewBuffer previewBuffer = new PreviewBuffer();
    /**
     * Keeps insertion order, so callbacks are told in the order they were added, and adding one
     * twice keeps a single entry. It is guarded by its own lock because callbacks may change while
     * a picture is being delivered.
     */
    private final Set<BasePictureCallback> pictureCallbacks = new LinkedHashSet<>();
    private final ScaleGestureDetector scaleDetector;

    private CameraHost host;
    @Nullable
    private AutofocusCallback autofocusCallback;
    @Nullable
    private CaptureCallback captureCallback;
    private CameraOpenCallback cameraOpenCallback = CameraOpenCallback.NULL;
    private CameraModule cameraModule = CameraModule.BACK;
    private int finderViewId = View.NO_ID;

    @Nullable
    private Camera camera;
    /**
     * Filled by findCameraId for the camera being opened. Both orientation methods read its facing
     * and sensor orientation.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Together with previewing, this gates startPreview: the preview starts only with an open
     * camera and a created surface, and never twice.
     */
    private boolean surfaceReady = false;
    private boolean previewing = false;
    /**
     * Either ORIENTATION_UNLOCKED or a Configuration orientation constant, as set by
     * lockOrientation.
     */
    private int lockedOrientation = ORIENTATION_UNLOCKED;
    /**
     * When true, pictures take the locked orientation as well; otherwise only the shown preview is
     * locked.
     */
    private boolean lockPicture = false;
    private boolean pinchToZoom = false;
    private boolean autoFocusOnTouch = false;
    private boolean shutterSound = true;
    @Nullable
    private String flashMode;
    /**
     * Maps level 0 and level 1 to fractions of the camera's maximum zoom index; the default spans
     * the whole range.
     */
    private ZoomRange zoomRange = new ZoomRange(0f, 1f);
    private float opticalZoomLevel = 0f;
    @Nullable
    private Camera.Size defaultPictureSize;
    @Nullable
    private Camera.Size defaultPreviewSize;

    public CameraView(Context context) {
        super(context);
        host = new CameraHost(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch scale factor above 1 zooms in and below 1 zooms out. For example, a
                // factor of 1.2 raises the level by 0.2, and the result is clamped to 0..1 before
                // it is applied.
                float level = opticalZoomLevel + (detector.getScaleFactor() - 1f);
                setOpticalZoomLevel(Math.max(0f, Math.min(1f, level)));
                return true;
            }
        });
    }

    public void setCameraHost(CameraHost host) {
        this.host = host;
    }

    public void setAutofocusCallback(@Nullable AutofocusCallback autofocusCallback) {
        this.autofocusCallback = autofocusCallback;
    }

    public void setCaptureCallback(@Nullable CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    public void setCameraOpenCallback(@Nullable CameraOpenCallback cameraOpenCallback) {
        // Falls back to the NULL object, so onResume can call the callback without a null check.
        this.cameraOpenCallback = cameraOpenCallback != null ? cameraOpenCallback : CameraOpenCallback.NULL;
    }

    public PreviewBuffer getPreviewBuffer() {
        return previewBuffer;
    }

    public int getFinderViewId() {
        return finderViewId;
    }

    public void setFinderViewId(int finderViewId) {
        this.finderViewId = finderViewId;
    }

    public void addPictureCallback(BasePictureCallback pictureCallback) {
        synchronized (pictureCallbacks) {
            pictureCallbacks.add(pictureCallback);
        }
    }

    public void removePictureCallback(BasePictureCallback pictureCallback) {
        synchronized (pictureCallbacks) {
            pictureCallbacks.remove(pictureCallback);
        }
    }

    public CameraModule getCameraModule() {
        return cameraModule;
    }

    /**
     * Reopens the camera when it is open, so the new module takes effect at once.
     */
    public void setCameraModule(CameraModule cameraModule) {
        this.cameraModule = cameraModule;
        if (camera != null) {
            // onPause releases the camera, so onResume does not return early and findCameraId runs
            // again for the new module.
            onPause();
            onResume();
        }
    }

    @Nullable
    public Camera.Parameters getCameraParameters() {
        return camera != null ? camera.getParameters() : null;
    }

    // ---- lifecycle

    public void onResume() {
        // Calling onResume while a camera is already open does nothing.
        if (camera != null) {
            return;
        }
        int cameraId = findCameraId();
        // Camera.open throws a RuntimeException when the camera can't be opened; the view then
        // stays closed and the open callback does not fire.
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            logger.logException(e);
            camera = null;
            return;
        }
        // Parameters are set before the preview starts; setDefaultPreviewSize likewise changes the
        // preview size only while the preview is stopped.
        configureCamera();
        camera.setPreviewCallback(this);
        // startPreview does nothing until the surface exists, and surfaceCreated then starts it.
        // The open callback fires in either case.
        startPreview();
        cameraOpenCallback.onCameraOpened();
    }

    public void onPause() {
        Camera openCamera = camera;
        if (openCamera == null) {
            return;
        }
        // The preview is stopped and the frame callback removed before release, so no frame
        // arrives for a released camera. camera is cleared last, so the other methods then treat
        // the camera as closed.
        stopPreview();
        openCamera.setPreviewCallback(null);
        openCamera.release();
        camera = null;
    }

    private int findCameraId() {
        // FRONT and FRONT_MIRRORED both ask for a front-facing camera, and the first id with that
        // facing wins.
        int wanted = cameraModule == CameraModule.BACK
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            // Fills the shared cameraInfo, so when the loop returns it describes the camera that
            // will be opened.
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == wanted) {
                return id;
            }
        }
        // No camera of that facing listed: the first one, with its default (back, 0 degrees) info.
        if (count > 0) {
            Camera.getCameraInfo(0, cameraInfo);
        }
        return 0;
    }

    private void configureCamera() {
        Camera openCamera = camera;
        if (openCamera == null) {
            return;
        }
        Camera.Parameters params = openCamera.getParameters();
        // The preview size is chosen in this order: this view's default, then the host's, then
        // what Utils.getLargestSizeWithAspectRatioMatch picks from the supported sizes for
        // viewAspectRatio().
        Camera.Size previewSize = defaultPreviewSize != null ? defaultPreviewSize : host.getDefaultPreviewSize();
        if (previewSize == null && params.getSupportedPreviewSizes() != null && !params.getSupportedPreviewSizes().isEmpty()) {
            previewSize = Utils.getLargestSizeWithAspectRatioMatch(params.getSupportedPreviewSizes(), viewAspectRatio());
        }
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
        }
        // The picture size follows the same order. If Utils.getLargestPictureSize throws, the
        // exception is logged and the camera's current picture size stays.
        Camera.Size pictureSize = defaultPictureSize != null ? defaultPictureSize : host.getDefaultPictureSize();
        if (pictureSize == null && params.getSupportedPictureSizes() != null && !params.getSupportedPictureSizes().isEmpty()) {
            try {
                pictureSize = Utils.getLargestPictureSize(params);
            } catch (CameraParametersException e) {
                logger.logException(e);
            }
        }
        if (pictureSize != null) {
            params.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // Continuous focus is the mode the camera rests in; autoFocus switches away from it for a
        // single run.
        Utils.enableContinuousFocus(params);
        // An unsupported stored mode is kept in flashMode but not set on the camera.
        if (flashMode != null && params.getSupportedFlashModes() != null
                && params.getSupportedFlashModes().contains(flashMode)) {
            params.setFlashMode(flashMode);
        }
        // All parameter changes go in one setParameters call; display orientation, shutter sound
        // and zoom are applied after it.
        openCamera.setParameters(params);
        openCamera.setDisplayOrientation(getDisplayOrientation());
        // The shutter sounds only when both this view and its host allow it.
        openCamera.enableShutterSound(shutterSound && host.isShutterSound());
        applyZoom();
        // Layout depends on the preview size and orientation just set, so it is requested again.
        requestLayout();
    }

    /**
     * Width over height of this view in landscape terms, 4:3 before it is laid out.
     */
    private double viewAspectRatio() {
        // Uses the longer side over the shorter one, so portrait and landscape give the same
        // ratio. For example, a 1080x1920 view gives 1920/1080 ≈ 1.78.
        int w = Math.max(getWidth(), getHeight());
        int h = Math.min(getWidth(), getHeight());
        return w > 0 && h > 0 ? (double) w / h : 4.0 / 3.0;
    }

    // ---- preview

    public void startPreview() {
        Camera openCamera = camera;
        // Returns without effect unless the camera is open, the surface is created and no preview
        // is running.
        if (openCamera == null || previewing || !surfaceReady) {
            return;
        }
        try {
            openCamera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            logger.logException(e);
            return;
        }
        // The frame callback is set on every start, so each restarted preview keeps delivering
        // frames, including the one after takePicture.
        openCamera.setPreviewCallback(this);
        openCamera.startPreview();
        previewing = true;
    }

    public void stopPreview() {
        Camera openCamera = camera;
        if (openCamera == null || !previewing) {
            return;
        }
        openCamera.stopPreview();
        previewing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface may arrive after onResume; a preview that was waiting for it starts here.
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped while the surface still exists. surfaceReady is then cleared, so
        // startPreview waits for the next surfaceCreated.
        stopPreview();
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        // Frames with no data, or frames that arrive after onPause has cleared camera, are
        // dropped.
        Camera openCamera = camera;
        if (data == null || openCamera == null) {
            return;
        }
        // The frame size is the preview size from the camera's parameters, read anew for each
        // frame.
        Camera.Size size = openCamera.getParameters().getPreviewSize();
        int orientation = getDisplayOrientation();
        int frameWidth = size.width;
        int frameHeight = size.height;
        // The finder is relative to the view as shown, so width and height swap for a turned
        // frame. For example, a 1920x1080 frame at 90 degrees gives w=1080 and h=1920, and a
        // finder left edge of 0.1 maps to pixel 108.
        int w = orientation % 180 == 0 ? frameWidth : frameHeight;
        int h = orientation % 180 == 0 ? frameHeight : frameWidth;
        RectF finder = finderRelativeRect();
        Rect finderRect = finder == null ? null : new Rect((int) (finder.left * w), (int) (finder.top * h),
                (int) (finder.right * w), (int) (finder.bottom * h));
        // visibleRect always covers the whole frame, and the finder thresholds are dimension
        // resources converted to pixels.
        previewBuffer.offer(new FrameHandler.Frame(data, frameWidth, frameHeight, orientation,
                finderRect, new RectF(0f, 0f, 1f, 1f),
                getResources().getDimensionPixelSize(R.dimen.default_finder_inner_threshold),
                getResources().getDimensionPixelSize(R.dimen.default_finder_outer_threshold)));
    }

    /**
     * The finder view's rectangle relative to the preview (0..1), or null without a finder view.
     * The finder is looked up in the parent, then one level higher.
     */
    @Nullable
    private RectF finderRelativeRect() {
        // No finder id, or a parent that is not a ViewGroup, means there is no finder.
        if (finderViewId == View.NO_ID || !(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        View finder = parent.findViewById(finderViewId);
        if (finder == null && parent.getParent() instanceof ViewGroup) {
            finder = ((ViewGroup) parent.getParent()).findViewById(finderViewId);
        }
        // A surface that is not yet laid out has zero size; returning null there avoids a division
        // by zero below.
        if (finder == null || surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0) {
            return null;
        }
        // Window coordinates put the finder and the surface in one frame of reference. For
        // example, a finder 100 px right of the left edge of a 1000 px wide surface starts at 0.1.
        // Parts outside the surface are clamped to 0..1.
        int[] finderPos = new int[2];
        int[] previewPos = new int[2];
        finder.getLocationInWindow(finderPos);
        surfaceView.getLocationInWindow(previewPos);
        float pw = surfaceView.getWidth();
        float ph = surfaceView.getHeight();
        return new RectF(
                clamp((finderPos[0] - previewPos[0]) / pw), clamp((finderPos[1] - previewPos[1]) / ph),
                clamp((finderPos[0] - previewPos[0] + finder.getWidth()) / pw),
                clamp((finderPos[1] - previewPos[1] + finder.getHeight()) / ph));
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    // ---- orientation

    public void lockToPortrait(boolean lockPicture) {
        lockOrientation(Configuration.ORIENTATION_PORTRAIT, lockPicture);
    }

    public void lockToLandscape(boolean lockPicture) {
        lockOrientation(Configuration.ORIENTATION_LANDSCAPE, lockPicture);
    }

    public void unlockOrientation() {
        lockOrientation(ORIENTATION_UNLOCKED, false);
    }

    /**
     * The shown preview turns at once, while lockPicture only affects pictures taken later,
     * through getPictureOrientation.
     */
    private void lockOrientation(int orientation, boolean lockPicture) {
        this.lockedOrientation = orientation;
        this.lockPicture = lockPicture;
        if (camera != null) {
            camera.setDisplayOrientation(getDisplayOrientation());
            requestLayout();
        }
    }

    private int displayRotationDegrees() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Falls back to rotation 0 when no window manager is available.
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Degrees that the camera image is turned by to show upright, for a locked orientation or the
     * display's current rotation.
     */
    private int getDisplayOrientation() {
        // Locked portrait uses 0 degrees and locked landscape uses 90 in place of the display
        // rotation. For example, a back camera with sensor orientation 90 on a display at rotation
        // 0 gives (90 - 0 + 360) % 360 = 90.
        int degrees;
        if (lockedOrientation == Configuration.ORIENTATION_PORTRAIT) {
            degrees = 0;
        } else if (lockedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            degrees = 90;
        } else {
            degrees = displayRotationDegrees();
        }
        // The front camera's image is mirrored, so the summed angle is turned back. For example,
        // sensor 270 at rotation 0 gives (360 - 270) % 360 = 90.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        }
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    /**
     * Degrees that a taken picture is turned by to stand upright: the locked orientation when the
     * picture is locked too, else the display's rotation.
     */
    private int getPictureOrientation() {
        // Unlike getDisplayOrientation, a locked orientation counts here only when lockPicture is
        // also set.
        int degrees;
        if (lockPicture && lockedOrientation == Configuration.ORIENTATION_PORTRAIT) {
            degrees = 0;
        } else if (lockPicture && lockedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            degrees = 90;
        } else {
            degrees = displayRotationDegrees();
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera the angles simply add. For example, sensor 270 at rotation 90
            // gives (270 + 90) % 360 = 0.
            return (cameraInfo.orientation + degrees) % 360;
        }
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    // ---- focus

    public void autoFocus() {
        final Camera openCamera = camera;
        if (openCamera == null) {
            return;
        }
        try {
            // Cancels any focus run in progress, then switches the focus mode through
            // Utils.enableAutoFocus. That mode stays until continuousFocus is called or the camera
            // is configured again.
            openCamera.cancelAutoFocus();
            Camera.Parameters params = openCamera.getParameters();
            Utils.enableAutoFocus(params);
            openCamera.setParameters(params);
            openCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera focusedCamera) {
                    // Success and failure are reported the same way; the success flag is not
                    // passed on.
                    notifyAutoFocusCompleted();
                }
            });
        } catch (RuntimeException e) {
            // A camera that can't focus now still lets the waiting shot go ahead.
            logger.logException(e);
            notifyAutoFocusCompleted();
        }
    }

    private void notifyAutoFocusCompleted() {
        // The focus sound depends only on the host's setting, not on this view's shutter setting.
        if (host.isAutoFocusSound()) {
            new MediaActionSound().play(MediaActionSound.FOCUS_COMPLETE);
        }
        // The callback is read once into a local, so a callback cleared meanwhile is not called
        // through a null field.
        AutofocusCallback callback = autofocusCallback;
        if (callback != null) {
            callback.onAutoFocusCompleted();
        }
    }

    public void continuousFocus() {
        Camera openCamera = camera;
        if (openCamera == null) {
            return;
        }
        // Cancels the single focus run and returns the camera to continuous focus.
        openCamera.cancelAutoFocus();
        Camera.Parameters params = openCamera.getParameters();
        Utils.enableContinuousFocus(params);
        openCamera.setParameters(params);
    }

    public void setAutoFocusOnTouch(boolean autoFocusOnTouch) {
        this.autoFocusOnTouch = autoFocusOnTouch;
    }

    public void usePinchToZoom(boolean usePinchToZoom) {
        this.pinchToZoom = usePinchToZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (pinchToZoom) {
            handled = scaleDetector.onTouchEvent(event);
        }
        // A tap refocuses on ACTION_UP, but not while a pinch is still in progress.
        if (autoFocusOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP
                && !scaleDetector.isInProgress()) {
            autoFocus();
            handled = true;
        }
        // Returning true whenever either feature is on keeps this view receiving the rest of a
        // gesture after ACTION_DOWN.
        return handled || pinchToZoom || autoFocusOnTouch;
    }

    // ---- zoom

    /**
     * Level 0..1 within the zoom range: 0 is the range's minimum, 1 its maximum.
     */
    public void setOpticalZoomLevel(float zoomLevel) {
        // The level is kept while the camera is closed and applied by configureCamera on the next
        // opening.
        opticalZoomLevel = zoomLevel;
        applyZoom();
    }

    public void setOpticalZoomRange(ZoomRange zoomRange) {
        this.zoomRange = zoomRange;
        applyZoom();
    }

    private void applyZoom() {
        Camera openCamera = camera;
        if (openCamera == null) {
            return;
        }
        Camera.Parameters params = openCamera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        // For example, a range of 0.2..0.8 at level 0.5 gives a factor of 0.5, which with a
        // maximum zoom index of 60 gives index 30. The value passed to setZoom is an index into
        // the zoom ratio list, not a magnification.
        float factor = zoomRange.getMinZoomFactor()
                + opticalZoomLevel * (zoomRange.getMaxZoomFactor() - zoomRange.getMinZoomFactor());
        params.setZoom(Math.round(factor * params.getMaxZoom()));
        openCamera.setParameters(params);
    }

    /**
     * Zoom as a magnification (1 = none): the camera's nearest supported zoom ratio is used.
     */
    public void setAbsoluteZoomValue(float zoom) {
        Camera openCamera = camera;
        if (openCamera == null) {
            return;
        }
        Camera.Parameters params = openCamera.getParameters();
        List<Integer> ratios = params.getZoomRatios();
        if (!params.isZoomSupported() || ratios == null || ratios.isEmpty()) {
            return;
        }
        // Zoom ratios are listed in hundredths, so 2.0x becomes 200. The index of the closest
        // ratio is used, and on a tie the lower index stays because the comparison is strict.
        int wanted = Math.round(zoom * 100);
        int best = 0;
        for (int i = 0; i < ratios.size(); i++) {
            if (Math.abs(ratios.get(i) - wanted) < Math.abs(ratios.get(best) - wanted)) {
                best = i;
            }
        }
        params.setZoom(best);
        openCamera.setParameters(params);
    }

    // ---- sizes, sound, flash

    public void setDefaultPictureSize(Camera.Size size) {
        // Applied at once while the camera is open; the stored size is also used when the camera
        // is next configured.
        defaultPictureSize = size;
        Camera openCamera = camera;
        if (openCamera != null) {
            Camera.Parameters params = openCamera.getParameters();
            params.setPictureSize(size.width, size.height);
            openCamera.setParameters(params);
        }
    }

    /**
     * Applied at once only while the preview is stopped; else on the next opening of the camera.
     */
    public void setDefaultPreviewSize(Camera.Size size) {
        defaultPreviewSize = size;
        Camera openCamera = camera;
        if (openCamera != null && !previewing) {
            Camera.Parameters params = openCamera.getParameters();
            params.setPreviewSize(size.width, size.height);
            openCamera.setParameters(params);
            requestLayout();
        }
    }

    public void setShutterSound(boolean enabled) {
        shutterSound = enabled;
        // Applies this view's value directly, whereas configureCamera also takes the host's
        // setting into account on the next opening.
        if (camera != null) {
            camera.enableShutterSound(enabled);
        }
    }

    public void setFlashMode(String mode) {
        // Stored before any check, so configureCamera can apply it on the next opening if the
        // camera supports it.
        flashMode = mode;
        Camera openCamera = camera;
        if (openCamera != null) {
            Camera.Parameters params = openCamera.getParameters();
            if (mode == null || params.getSupportedFlashModes() == null
                    || !params.getSupportedFlashModes().contains(mode)) {
                return;
            }
            params.setFlashMode(mode);
            openCamera.setParameters(params);
        }
    }

    @Nullable
    public String getFlashMode() {
        Camera.Parameters params = getCameraParameters();
        // The camera's current mode wins; the stored mode is returned while the camera is closed
        // or reports no mode.
        return params != null && params.getFlashMode() != null ? params.getFlashMode() : flashMode;
    }

    // ---- pictures

    /**
     * Throws IllegalStateException when the camera is not open or not previewing.
     */
    public void takePicture(final PictureOptions options) {
        final Camera openCamera = camera;
        if (openCamera == null || !previewing) {
            throw new IllegalStateException("Camera is not previewing");
        }
        // The current flash mode is saved so that a forced flash can be undone when the picture
        // arrives.
        final String previousFlashMode = openCamera.getParameters().getFlashMode();
        if (options.forceFlash && Utils.isFlashSupported(openCamera.getParameters())) {
            Camera.Parameters params = openCamera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            openCamera.setParameters(params);
        }
        // Orientation, finder and the auto-capture flag are fixed now, before the shot, so later
        // changes do not affect this picture.
        final int imageOrientation = getPictureOrientation();
        final RectF finder = options.isEnableCropping() ? finderRelativeRect() : null;
        final boolean capturedAutomatically = options.getHost().isCapturedAutomatically();
        // Cleared before the shot because the device stops the preview for it; this lets
        // startPreview run again once the picture arrives.
        previewing = false;
        openCamera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                CaptureCallback callback = captureCallback;
                if (callback != null) {
                    callback.onImageCaptured();
                }
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera pictureCamera) {
                // The flash mode is restored only if the same camera is still open; after onPause
                // or a reopening it is left alone.
                if (options.forceFlash && previousFlashMode != null && camera == openCamera) {
                    Camera.Parameters params = openCamera.getParameters();
                    params.setFlashMode(previousFlashMode);
                    openCamera.setParameters(params);
                }
                // The corners are given in the picture's unrotated coordinates; the list is empty
                // when cropping is off or no finder is found.
                List<PointF> finderPoints = finder == null ? Collections.<PointF>emptyList() : rotatedCorners(finder, imageOrientation);
                List<BasePictureCallback> callbacks;
                // A copy is taken under the lock, so callbacks may add or remove callbacks while
                // they are being called.
                synchronized (pictureCallbacks) {
                    callbacks = new ArrayList<>(pictureCallbacks);
                }
                // A null picture is delivered as an empty array, never as null.
                byte[] image = data != null ? data : new byte[0];
                for (BasePictureCallback callback : callbacks) {
                    callback.onPictureTakenInternal(image, imageOrientation, finderPoints, capturedAutomatically);
                }
                // The device stops the preview for a shot; it goes on unless paused meanwhile.
                if (camera == openCamera) {
                    startPreview();
                }
            }
        });
    }

    /**
     * The finder's corners, clockwise from top-left, in the picture's own (unrotated) coordinates.
     */
    private static List<PointF> rotatedCorners(RectF finder, int orientation) {
        // For 90 degrees a corner (x, y) becomes (y, 1 - x), so top-left (0.2, 0.1) turns into
        // (0.1, 0.8). 180 flips both axes, 270 undoes the 90 mapping, and any other value leaves
        // the corners unchanged.
        List<PointF> corners = new ArrayList<>();
        PointF[] upright = {new PointF(finder.left, finder.top), new PointF(finder.right, finder.top),
                new PointF(finder.right, finder.bottom), new PointF(finder.left, finder.bottom)};
        for (PointF p : upright) {
            switch (orientation) {
                case 90:
                    corners.add(new PointF(p.y, 1f - p.x));
                    break;
                case 180:
                    corners.add(new PointF(1f - p.x, 1f - p.y));
                    break;
                case 270:
                    corners.add(new PointF(1f - p.y, p.x));
                    break;
                default:
                    corners.add(p);
            }
        }
        return corners;
    }

    // ---- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the size its parent allows. The surface first gets that full size, and
        // onLayout then resizes it to the preview's aspect ratio.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        surfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The preview keeps its aspect ratio: FILL_IN covers this view (cropping), FIT_IN fits in it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        Camera.Parameters params = getCameraParameters();
        Camera.Size size = params != null ? params.getPreviewSize() : null;
        // Without an open camera, or with an empty view, the surface simply fills the view.
        if (size == null || width == 0 || height == 0) {
            surfaceView.layout(0, 0, width, height);
            return;
        }
        // For example, take a 1920x1080 preview turned 90 degrees in a 1080x2000 view. FIT_IN
        // scales by min(1.0, 1.04) = 1.0, giving 1080x1920 with top at 40. FILL_IN scales by 1.04,
        // giving 1125x2000 with left at -22, cropped on both sides.
        boolean turned = getDisplayOrientation() % 180 != 0;
        float previewW = turned ? size.height : size.width;
        float previewH = turned ? size.width : size.height;
        float scale = host.getPreviewMode() == CameraPreviewMode.FIT_IN
                ? Math.min(width / previewW, height / previewH)
                : Math.max(width / previewW, height / previewH);
        int childW = Math.round(previewW * scale);
        int childH = Math.round(previewH * scale);
        int left = (width - childW) / 2;
        int top = (height - childH) / 2;
        // The surface is measured again at its new size before layout, since onMeasure measured it
        // at the full view size.
        surfaceView.measure(MeasureSpec.makeMeasureSpec(childW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childH, MeasureSpec.EXACTLY));
        surfaceView.layout(left, top, left + childW, top + childH);
    }
}
