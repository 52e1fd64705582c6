/*
 * Adapts a ChequeRecognizer to the ChequeScanner interface. A single recognizer is built at
 * construction from the path of the check digit prediction model file that the BlobManager
 * provides. Each of the four recognition methods passes its arguments through unchanged and
 * returns the recognizer's result, null included.
 */
package io.gallero.sdk.chequescanner

import android.graphics.Bitmap
import io.gallero.chequescanner.ChequeRecognizer
import io.gallero.chequescanner.model.Result
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.cheque.ChequeBlobRuntimeException
import java.io.IOException

class DefaultChequeScanner(
    blobManager: BlobManager
) :
    ChequeScanner {

    /**
     * An IOException while resolving the model path is rethrown as ChequeBlobRuntimeException, so
     * constructing the scanner fails with an unchecked exception instead of leaving a recognizer
     * without its model.
     */
    private val recognizer = ChequeRecognizer(
        try {
            blobManager.checkDigitPredictionModelFile.path
        } catch (e: IOException) {
            throw ChequeBlobRuntimeException("Could not get Cheque scanner model blobs.")
        }
    )

    override fun recognizeCheque(nv21: ByteArray, width: Int, height: Int, orientation: Int): Result? {
        return recognizer.recognizeCheque(nv21, width, height, orientation)
    }

    override fun recognizeChequeBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Result? {
       return recognizer.recognizeChequeBGR(bgr, width, height, orientation)
    }

    override fun recognizeChequeBitmap(image: Bitmap, orientation: Int): Result? {
        return recognizer.recognizeChequeBitmap(image, orientation)
    }

    override fun recognizeChequeJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): Result? {
       return recognizer.recognizeChequeJPEG(image, width, height, orientation)
    }
}
