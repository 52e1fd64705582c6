/*
 * Wraps a native predictor: its handle is created from a model file name, and predict passes it
 * with a Bitmap to native code and returns the native int result.
 */
package io.gallero.filterpredictor;

import android.graphics.Bitmap;

public final class FilterPredictor {

    // Pointer to the native predictor instance
    private final long nativeHandle;

    public FilterPredictor(String modelFileName) {
        // The handle is final, so each instance wraps one native object for its whole lifetime.
        this.nativeHandle = ctor(modelFileName);
    }

    public final int predict(Bitmap bitmap) {
        return predictForImage(nativeHandle, bitmap);
    }

    // Releases the native predictor instance
    @Override
    public final void finalize() {
        dtor(nativeHandle);
    }

    private final native long ctor(String modelFileName);

    private final native void dtor(long nativeHandle);

    private final native int predictForImage(long nativeHandle, Bitmap bitmap);
}
