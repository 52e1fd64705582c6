/*
 * Implements ChequeScanner without any recognition. Each method runs the license check for the
 * Cheque feature and then returns null. Used with ChequeScannerFrameHandler, this means
 * handleFrame returns false and no result handler is notified.
 */
package io.gallero.sdk.chequescanner

import android.graphics.Bitmap
import io.gallero.chequescanner.model.Result
import io.gallero.sap.SapManager
import io.gallero.sap.SapFeature as SdkFeature

class StubChequeScanner(private val sapManager: SapManager) :
    ChequeScanner {

    override fun recognizeCheque(nv21: ByteArray, width: Int, height: Int, orientation: Int): Result? {
        // The boolean from checkFeature is discarded, so the method returns null whether or not
        // the feature is licensed.
        sapManager.checkFeature(SdkFeature.Cheque)
        return null
    }

    override fun recognizeChequeBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Result? {
        sapManager.checkFeature(SdkFeature.Cheque)
        return null
    }

    override fun recognizeChequeBitmap(image: Bitmap, orientation: Int): Result? {
        sapManager.checkFeature(SdkFeature.Cheque)
        return null
    }

    override fun recognizeChequeJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): Result? {
        sapManager.checkFeature(SdkFeature.Cheque)
        return null
    }
}
