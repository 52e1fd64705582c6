/*
 * Supplies a capture-session state callback in which every override, from configuration through
 * closing, does nothing, so a session using it has no reaction to any state change.
 */
package app.camera.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/**
 * Declared final with final overrides, so no subclass can attach behaviour to these events.
 */
public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    @Override public final void onClosed(CameraCaptureSession session) {}
    @Override public final void onReady(CameraCaptureSession session) {}
    @Override public final void onActive(CameraCaptureSession session) {}
    @Override public final void onCaptureQueueEmpty(CameraCaptureSession session) {}
    @Override public final void onSurfacePrepared(CameraCaptureSession session, Surface surface) {}
    @Override public final void onConfigured(CameraCaptureSession session) {}
    @Override public final void onConfigureFailed(CameraCaptureSession session) {}
}
