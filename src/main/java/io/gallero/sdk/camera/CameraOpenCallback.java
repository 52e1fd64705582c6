package io.gallero.sdk.camera;

/**
 * Told when the camera has been opened and its preview started.
 */
public interface CameraOpenCallback {

    /**
     * A no-op default, so callers can invoke it without a null check.
     */
    CameraOpenCallback NULL = new CameraOpenCallback() {
        @Override
        public void onCameraOpened() {
        }
    };

    void onCameraOpened();
}
