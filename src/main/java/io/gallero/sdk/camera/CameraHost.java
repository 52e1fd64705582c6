/*
 * Holds the camera settings that a CameraView reads when it configures the camera, plays the focus
 * sound and lays out the preview. The setters only store values, so a change takes effect the next
 * time the view reads that setting.
 */
package io.gallero.sdk.camera;

import android.content.Context;
import android.hardware.Camera;

import androidx.annotation.Nullable;

/**
 * The settings a camera view opens and drives the device camera with: sizes, preview mode, sounds
 * and whether the next picture is taken automatically.
 */
public class CameraHost {

    /**
     * Off by default; when on, the view plays the focus-complete sound after every autofocus run,
     * whether the run succeeded or failed.
     */
    private boolean autoFocusSound = false;
    /**
     * Combined with the view's own shutter setting when the camera is configured; the shutter
     * sounds only if both are on.
     */
    private boolean shutterSound = true;
    /**
     * Read through the picture options' host when a shot starts, then passed with the picture to
     * every picture callback.
     */
    private boolean capturedAutomatically = false;
    /**
     * Null lets the view choose the size itself; a size set directly on the view wins over this
     * one.
     */
    @Nullable
    private Camera.Size defaultPictureSize;
    @Nullable
    private Camera.Size defaultPreviewSize;
    /**
     * FILL_IN scales the preview to cover the whole view and crops it; FIT_IN scales it to fit
     * inside.
     */
    private CameraPreviewMode previewMode = CameraPreviewMode.FILL_IN;

    public CameraHost(Context context) {
    }

    public void setAutoFocusSound(boolean enabled) {
        autoFocusSound = enabled;
    }

    public boolean isAutoFocusSound() {
        return autoFocusSound;
    }

    public void setShutterSound(boolean enabled) {
        shutterSound = enabled;
    }

    public boolean isShutterSound() {
        return shutterSound;
    }

    public void setIsCapturedAutomatically(boolean capturedAutomatically) {
        this.capturedAutomatically = capturedAutomatically;
    }

    public boolean isCapturedAutomatically() {
        return capturedAutomatically;
    }

    public void setDefaultPictureSize(@Nullable Camera.Size size) {
        defaultPictureSize = size;
    }

    @Nullable
    public Camera.Size getDefaultPictureSize() {
        return defaultPictureSize;
    }

    public void setDefaultPreviewSize(@Nullable Camera.Size size) {
        defaultPreviewSize = size;
    }

    @Nullable
    public Camera.Size getDefaultPreviewSize() {
        return defaultPreviewSize;
    }

    public void setPreviewMode(CameraPreviewMode mode) {
        previewMode = mode;
    }

    public CameraPreviewMode getPreviewMode() {
        return previewMode;
    }
}
