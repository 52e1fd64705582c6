/*
 * Five function objects, each capturing one kind of image input and forwarding it, with the native
 * handle they are invoked with, to the matching CheckRecognizer method. Their (Long) -> Result?
 * shape matches the block that runDisposing accepts, so one object can run on a handle that lives
 * only for that call. A null Result passes straight through to the caller.
 */
package recognition

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.check.CheckRecognizer
import io.gallero.check.model.Result

/*
 * Check recognition tasks: each holds its input and runs it on the native instance that
 * CheckRecognizer.runRecognition hands in.
 */

class Nv21Recognition(private val recognizer: CheckRecognizer, private val nv21: ByteArray, private val width: Int,
                      private val height: Int, private val orientation: Int) : (Long) -> Result? {
    /**
     * The raw NV21 frame goes through unchanged with its size and orientation.
     */
    override fun invoke(p: Long) = recognizer.recognizeNv21(p, nv21, width, height, orientation)
}

/**
 * The recognizer gets the same NV21 input, plus an area of the frame.
 */
class FinderOverlayRecognition(private val recognizer: CheckRecognizer, private val nv21: ByteArray, private val width: Int,
                               private val height: Int, private val orientation: Int, private val finderRect: Rect) : (Long) -> Result? {
    /**
     * The Rect is flattened to left, top, width and height. For example, Rect(10, 20, 110, 70)
     * sends 10, 20, 100, 50.
     */
    override fun invoke(p: Long) = recognizer.recognizeNv21InArea(p, nv21, width, height, orientation,
        finderRect.left, finderRect.top, finderRect.width(), finderRect.height())
}

/**
 * Raw BGR bytes go in with their frame size, since the bytes alone carry no dimensions.
 */
class BgrRecognition(private val recognizer: CheckRecognizer, private val bgr: ByteArray, private val width: Int,
                     private val height: Int, private val orientation: Int) : (Long) -> Result? {
    override fun invoke(p: Long) = recognizer.recognizeBgr(p, bgr, width, height, orientation)
}

/**
 * A decoded Bitmap carries its own size, so only the orientation travels alongside it.
 */
class BitmapRecognition(private val recognizer: CheckRecognizer, private val image: Bitmap,
                        private val orientation: Int) : (Long) -> Result? {
    override fun invoke(p: Long) = recognizer.recognizeBitmap(p, image, orientation)
}

/**
 * Encoded JPEG bytes go in; they carry their own dimensions.
 */
class JpegRecognition(private val recognizer: CheckRecognizer, private val jpeg: ByteArray,
                      private val orientation: Int) : (Long) -> Result? {
    override fun invoke(p: Long) = recognizer.recognizeJpeg(p, jpeg, orientation)
}
