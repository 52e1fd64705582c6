package io.gallero.textorientation

import android.graphics.Bitmap
import io.gallero.textorientation.model.TextOrientation
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Recognizes the text orientation of an image (based on the assumption, that its alignment is already way more or less to the right orientation).
 *
 * Be sure to call finalize() to free native resources when the object of this class is not needed anymore.
 * Note: Java's finalize() function is not guaranteed to be run often, so calling finalize() is advised if possible.
 */
class TextOrientationRecognizer(tessDataPath: String) {

  // pointer to the native processors (internally uses Tesseract OCR)
  private val recognizerPointer: Long

  // set once the native recognizer has been deleted
  private val released = AtomicBoolean(false)

  //-- Constructor and finalize

  init {
    // The handle is set once here and never changes, so every native call in this object uses the
    // same recognizer created from tessDataPath.
    recognizerPointer = ctor(tessDataPath)
  }

  // create new pointer, returns a pointer in C/C++
  private external fun ctor(tessDataPath: String): Long

  /**
   * Delete recognizer
   */
  private external fun dtor(recognizerPtr: Long)

  /**
   * Simply delete the native pointer pointer.
   */
  fun finalize() {
    // Only the first call deletes the native recognizer; recognizing after it still passes a freed
    // handle to native code.
    if (released.compareAndSet(false, true)) {
      dtor(recognizerPointer)
    }
  }

  /**
   * recognize the orientation of JPEG image data.
   */
  fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): TextOrientation =
      TextOrientation.getByCode(recognizeJPEGNative(recognizerPointer, jpeg, width, height, requestedConfidence))

  /**
   * recognize the orientation of JPEG image data. /native method
   */
  private external fun recognizeJPEGNative(recognizerPtr: Long, jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): Int

  /**
   * recognize the orientation of a bitmap.
   */
  fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation =
      TextOrientation.getByCode(recognizeBitmapNative(recognizerPointer, bitmap, requestedConfidence))

  /**
   * recognize the orientation of a bitmap. /native method
   */
  private external fun recognizeBitmapNative(recognizerPtr: Long, image: Bitmap, requestedConfidence: Float): Int
}
