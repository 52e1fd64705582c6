/*
 * Stands in for text orientation recognition: each call only runs the OCR feature license check on
 * sapManager and returns TEXT_ORIENTATION_NOTRECOGNIZED.
 */
package io.gallero.sdk.textorientation

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.textorientation.model.TextOrientation
import io.gallero.sap.SapFeature

class StubTextOrientationScanner(private val sapManager: SapManager?) : TextOrientationScanner {

    override fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation {
        // With a null sapManager the license check is skipped, and the result is still
        // unrecognized.
        sapManager?.checkFeatureLicense(SapFeature.OCR)
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
    }

    override fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int,
                               requestedConfidence: Float): TextOrientation {
        sapManager?.checkFeatureLicense(SapFeature.OCR)
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
    }
}
