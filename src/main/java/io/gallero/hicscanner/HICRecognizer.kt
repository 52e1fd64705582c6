/*
 * Wraps a native card recognizer behind a Long handle. Building the object calls ctor once with
 * the tessdata path and keeps the returned handle. Each public method sends the image data,
 * orientation and that handle to one external function, and gets back a
 * HealthInsuranceCardRecognitionResult built on the native side. clear asks the native side to
 * drop cached data while keeping the handle. finalize passes the handle to dtor when the object is
 * collected, so the handle lives as long as this instance.
 */
package io.gallero.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

class HICRecognizer(tessDataPath: String) {

  // destructor
  private external fun dtor(nativePtr: Long)
  private external fun ctor(tessDataPath: String): Long
  private external fun detectAndRecognize(nativePtr: Long, nv21Image: ByteArray, imageWidth: Int, imageHeight: Int, orientation: Int): HealthInsuranceCardRecognitionResult
  private external fun detectAndRecognizeInArea(nativePtr: Long, nv21Image: ByteArray, imageWidth: Int, imageHeight: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, orientation: Int): HealthInsuranceCardRecognitionResult
  private external fun detectAndRecognizeJPEG(nativePtr: Long, jpeg: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult
  private external fun detectAndRecognizeBitmap(nativePtr: Long, image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult
  private external fun cleanCache(nativePtr: Long)

  /**
   * Initialized in the constructor, so every instance gets its own native handle before any
   * recognize call can run.
   */
  private val nativePtr = ctor(tessDataPath)

  fun detectAndRecognizeFromNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int) =
    this.detectAndRecognize(nativePtr, nv21, width, height, orientation)

  /**
   * The Rect is flattened into left, top, width and height; for example Rect(10, 20, 110, 70) is
   * passed as 10, 20, 100, 50.
   */
  fun detectAndRecognizeInAreaFromNV21(nv21: ByteArray, width: Int, height: Int, areaRect: Rect, orientation: Int) =
    this.detectAndRecognizeInArea(nativePtr, nv21, width, height,
      areaRect.left, areaRect.top, areaRect.width(), areaRect.height(),
      orientation)

  /** Recognize Health Insurance Card Image data from JPEG encoded bytearray */
  fun detectAndRecognizeFromJPEG(jpeg: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult {
    return detectAndRecognizeJPEG(nativePtr, jpeg, orientation)
  }
  /** Recognize Health Insurance Card Image data from Bitmap */
  fun detectAndRecognizeFromBitmap(image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult {
    return detectAndRecognizeBitmap(nativePtr, image, orientation)
  }
  fun clear() {
    cleanCache(nativePtr)
  }
  fun finalize() {
    dtor(nativePtr)
  }
}
