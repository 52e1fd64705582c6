package io.gallero.sdk.camera;

/**
 * Told when a picture is requested and when a requested picture is cancelled.
 */
public interface CameraTakePictureCallback {

    void onTakePictureRequested();

    void onTakePictureCancelled();
}
