/*
 * Adapts a camera session open to the AsyncMapper interface. The constructor stores a session, a
 * device, its settings and an output list, and every apply call hands those four to
 * CaptureSession.openSession and returns its pending result.
 */
package app.camera.tasks;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import concurrent.PendingResult;
import futures.AsyncMapper;
import session.SessionSettings;

public final class CaptureSessionMapper implements AsyncMapper {
    public final CaptureSession session;
    public final CameraDevice device;
    public final SessionSettings sessionConfig;
    /**
     * Raw list, stored as the reference given and passed on to openSession untouched.
     */
    public final List outputs;

    public CaptureSessionMapper(CaptureSession session, CameraDevice device,
                                SessionSettings sessionConfig, List outputs) {
        this.session = session;
        this.device = device;
        this.sessionConfig = sessionConfig;
        this.outputs = outputs;
    }

    // The input is ignored; the session is opened with the stored arguments.
    @Override
    public final PendingResult apply(Object input) {
        return CaptureSession.openSession(session, device, sessionConfig, outputs);
    }
}
