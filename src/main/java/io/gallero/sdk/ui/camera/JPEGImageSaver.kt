/*
 * Runs as a task that turns a camera image into JPEG bytes and closes the image whether the
 * conversion succeeds or throws. IO and codec failures are mapped to a SaveError with a message.
 * The result or the error is then handed to the callback through the given executor. Nothing is
 * delivered once that executor is shut down or terminated, and exceptions of any other type escape
 * run without a callback.
 */
package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageProxy
import io.gallero.sdk.exceptions.camera.CodecFailedException
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import java.io.IOException
import java.util.concurrent.ExecutorService

/**
 * Converts the camera image to a JPEG byte array, closes the image and reports
 * the result or the error through the callback on the executor.
 *
 * @param image The camera image to convert
 * @param executor The executor on which the callback is invoked
 * @param callback The callback to invoke on completion
 **/
internal class JPEGImageSaver(
    private val image: ImageProxy,
    private val executor: ExecutorService,
    val callback: OnImageProcessedCallback,
) : Runnable {
    override fun run() {
        var error: SaveError? = null
        // This default message is kept for UNKNOWN and unlisted codec failure types.
        var message: String? = "Failed to transcode mImage"
        var exception: Throwable? = null
        var outputImage: ByteArray? = null
        try {
            // use closes the image even when the conversion throws.
            image.use {
                outputImage = CameraImageUtils.imageToJpegByteArray(it)
            }
        } catch (e: IOException) {
            error = SaveError.FILE_IO_FAILED
            message = "Failed to write or close the file"
            exception = e
        } catch (e: CodecFailedException) {
            exception = e
            when (e.failureType) {
                CodecFailedException.FailureType.ENCODE_FAILED -> {
                    error = SaveError.ENCODE_FAILED
                    message = "Failed to encode mImage"
                }

                CodecFailedException.FailureType.DECODE_FAILED -> {
                    // A decode failure is reported to the callback as CROP_FAILED.
                    error = SaveError.CROP_FAILED
                    message = "Failed to crop mImage"
                }

                CodecFailedException.FailureType.UNKNOWN -> error = SaveError.UNKNOWN
                else -> error = SaveError.UNKNOWN
            }
        }

        // If the conversion returns null without throwing, neither callback fires.
        if (error != null) {
            notifyError(error, message, exception)
        } else if (outputImage != null) {
            notifyImageSaved(outputImage!!, image.imageInfo.rotationDegrees)
        }
    }

    private fun notifyImageSaved(image: ByteArray, rotationDegrees: Int) {
        // Results for an executor that is shut down or terminated are dropped silently instead of
        // being submitted.
        if (!executor.isShutdown && !executor.isTerminated) {
            executor.execute { callback.onImageSaved(image, rotationDegrees) }
        }
    }

    private fun notifyError(saveError: SaveError, message: String?, throwable: Throwable?) {
        if (!executor.isShutdown && !executor.isTerminated) {
            executor.execute { callback.onError(saveError, message, throwable) }
        }
    }

    enum class SaveError {
        FILE_IO_FAILED, ENCODE_FAILED, CROP_FAILED, UNKNOWN
    }

    interface OnImageProcessedCallback {
        fun onImageSaved(outputImage: ByteArray, rotationDegrees: Int)
        fun onError(saveError: SaveError, message: String?, cause: Throwable?)
    }
}
