package io.gallero.sdk.core.processor

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * Unified image processing interface
 */
@Keep
class ImageProcessor {
  /**
   * Processes the image with the given operations description
   *
   * @param image          Image as Bitmap
   * @param operations     JSON array of operations description
   * @param forceCpu       Forces the processor for the implementation only to run on the CPU.
   * @return Returns the processed image
   */
  fun processBitmap(
      image: Bitmap,
      operations: String,
      forceCpu: Boolean = false,
  ): Bitmap {
    // The native handle created at construction is passed on every call; the native side does the
    // work and returns the result Bitmap.
    return processImage(nativeHandle, image, operations, forceCpu)
  }

  /**
   * Processes the JPEG bytes with the given operations description
   *
   * @param jpeg         jpeg bytes
   * @param operations   JSON array of operations description
   * @param forceCpu     Forces the processor for the implementation only to run on the CPU.
   * @return Returns the processed image.
   */
  fun processJpeg(
      jpeg: ByteArray,
      operations: String,
      forceCpu: Boolean = false,
  ): Bitmap {
    return processJpeg(nativeHandle, jpeg, operations, forceCpu)
  }

  /**
   * Processes the NV21 bytes with the given operations description
   *
   * @param nv21       nv21 byte array
   * @param width      the nv21 width
   * @param height     the nv21 height
   * @param operations JSON array of operations description
   * @param forceCpu   Forces the processor for the implementation only to run on the CPU.
   * @return Returns the processed image.
   */
  fun processNv21(
      nv21: ByteArray,
      width: Int,
      height: Int,
      operations: String,
      forceCpu: Boolean = false,
  ): Bitmap {
    // Width and height describe the NV21 frame layout, so they must match the byte array the
    // caller passes.
    return processNv21(nativeHandle, nv21, width, height, operations, forceCpu)
  }


  /**
   * Native resources are released only when the garbage collector finalizes this object, so the
   * handle stays valid as long as the instance is reachable.
   */
  @Keep
  fun finalize() {
    dtor(nativeHandle)
  }

  /**
   * Created once per instance by ctor(); the init block rejects a zero handle before any method
   * can use it.
   */
  @Keep
  private val nativeHandle: Long = ctor()

  /**
   *
   * Please use [.processBitmap] instead
   *
   *
   * Processes the image with the given operations description
   *
   * @param image          Image as Bitmap
   * @param operations     JSON array of operations description
   * @param forceCpu       Forces the processor for the implementation only to run on the CPU.
   * @return Returns the processed image
   */
  @Keep
  fun process(image: Bitmap,
              operations: String,
              forceCpu: Boolean = false): Bitmap {
    // Delegates to processBitmap, so both entry points share one behaviour.
    return processBitmap(image, operations, forceCpu = forceCpu)
  }

  @Keep
  private external fun ctor(): Long

  @Keep
  private external fun dtor(ptr: Long)

  @Keep
  private external fun processImage(
    ptr: Long,
    image: Bitmap,
    operations: String,
    forceCpu: Boolean = false
  ): Bitmap

  @Keep
  private external fun processJpeg(
    ptr: Long,
    jpeg: ByteArray,
    operations: String,
    forceCpu: Boolean = false
  ): Bitmap

  @Keep
  private external fun processNv21(
    ptr: Long,
    nv21: ByteArray,
    width: Int,
    height: Int,
    operations: String,
    forceCpu: Boolean = false
  ): Bitmap

  /**
   * Declared after nativeHandle, so this check runs only once ctor() has assigned the handle.
   */
  init {
    // A zero handle means native allocation failed; construction throws rather than leaving an
    // instance whose calls would pass a zero pointer.
    if (nativeHandle == 0L) {
      throw IllegalStateException("Failed to create native resources.")
    }
  }
}
