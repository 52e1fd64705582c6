package io.gallero.sdk.camera;

/**
 * Told when the camera has captured an image, before it is processed.
 */
public interface CaptureCallback {

    /**
     * CameraView calls this from the shutter callback, before picture data arrives.
     */
    void onImageCaptured();
}
