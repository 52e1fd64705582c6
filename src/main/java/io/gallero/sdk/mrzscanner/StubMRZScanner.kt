/*
 * Satisfies MRZScanner without doing any recognition: each of its seven methods runs the MRZ
 * recognition license check, ignores the answer and returns null. Because of that null, callers
 * such as a frame handler see "nothing recognized" on every call. When the SapManager is null, the
 * license check is skipped and the method only returns null.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sap.SapFeature

internal class StubMRZScanner(private var sapManager: SapManager?) : MRZScanner {

    override fun recognizeMRZJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        // The Boolean from the check is thrown away, so the return value is null whether or not
        // the license is valid.
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }

    override fun recognizeMRZ(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }

    override fun recognizeMRZJPEGWithFinderOverlay(image: ByteArray, width: Int, height: Int, orientation: Int,
                                                   finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }

    override fun recognizeMRZWithFinderOverlay(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                               finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }

    override fun recognizeMRZBitmap(bitmap: Bitmap, orientation: Int): MRZRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }

    override fun recognizeMRZBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }

    /**
     * parseString returns null too, even for text a real parser would accept.
     */
    override fun parseString(mrzString: String): MRZRecognitionResult? {
        sapManager?.checkFeatureLicense(SapFeature.MRZRecognition)
        return null
    }
}
