package io.gallero.sdk.camera;

/**
 * Told when the camera view resumes or pauses.
 */
public interface CameraStateCallback {

    void onResume();

    void onPause();
}
