/*
 * Wraps a native ID card scanner built from a tessData path and a licence flag. The configuration
 * setters and the scan methods for Bitmap, JPEG bytes or NV21 frames all forward the stored handle
 * to native code. They are synchronized, so calls on one instance never overlap. The finalize
 * method frees the native instance.
 */
package io.gallero.idcardscanner;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public final class NativeIdCardScanner {

    // Pointer to the native scanner instance
    private final long nativeHandle;

    /**
     * The handle is fixed at construction, so every later call targets the same native scanner.
     */
    public NativeIdCardScanner(String tessDataPath, boolean isProductLicensed) {
        this.nativeHandle = ctor(tessDataPath, isProductLicensed);
    }

    public synchronized final void clear() {
        clearNative(nativeHandle);
    }

    public synchronized final void setAcceptedDocumentTypes(List<? extends IdScanResult.DocumentType> acceptedDocumentTypes) {
        setAcceptedDocumentTypesNative(nativeHandle, acceptedDocumentTypes);
    }

    public synchronized final void setAcceptedSharpnessScore(float sharpness) {
        setAcceptedSharpnessScoreNative(nativeHandle, sharpness);
    }

    /**
     * The fastMode value is passed through unchanged as an int.
     */
    public synchronized final IdScanResult scanBitmap(Bitmap bitmap, boolean checkSharpness, int fastMode) {
        return jniScanBitmap(nativeHandle, bitmap, checkSharpness, fastMode);
    }

    public synchronized final IdScanResult scanJpeg(byte[] jpeg, boolean checkSharpness, int fastMode) {
        return jniScanJpeg(nativeHandle, jpeg, checkSharpness, fastMode);
    }

    /**
     * NV21 frames take explicit width, height, rotation and a crop Rect, because raw NV21 bytes
     * carry no dimensions. Unlike the Bitmap and JPEG paths, this path takes no fastMode.
     */
    public synchronized final IdScanResult scanNv21(byte[] nv21, int imageWidth, int imageHeight, int rotation, Rect cropRect, boolean checkSharpness) {
        return jniScanNv21(nativeHandle, nv21, imageWidth, imageHeight, rotation, cropRect, checkSharpness);
    }

    // Releases the native scanner instance
    @Override
    public final void finalize() {
        // This method is not synchronized, but it only runs once no thread can still reach the
        // object.
        dtor(nativeHandle);
    }

    private final native void clearNative(long nativeHandle);

    private final native void dtor(long nativeHandle);

    private final native long ctor(String tessDataPath, boolean isProductLicensed);

    private final native void setAcceptedDocumentTypesNative(long nativeHandle, List<? extends IdScanResult.DocumentType> acceptedDocumentTypes);

    private final native void setAcceptedSharpnessScoreNative(long nativeHandle, float sharpness);

    private final native IdScanResult jniScanBitmap(long nativeHandle, Bitmap bitmap, boolean checkSharpness, int fastMode);

    private final native IdScanResult jniScanJpeg(long nativeHandle, byte[] jpeg, boolean checkSharpness, int fastMode);

    private final native IdScanResult jniScanNv21(long nativeHandle, byte[] nv21, int imageWidth, int imageHeight, int rotation, Rect cropRect, boolean checkSharpness);
}
