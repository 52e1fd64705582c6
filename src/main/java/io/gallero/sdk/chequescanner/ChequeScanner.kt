package io.gallero.sdk.chequescanner

import android.graphics.Bitmap
import io.gallero.chequescanner.model.Result

/**
 * Reads the routing, account and cheque numbers of cheques from camera frames and images.
 */
interface ChequeScanner {

    /**
     * The nv21 variant takes a raw camera preview frame of width by height pixels.
     */
    fun recognizeCheque(nv21: ByteArray, width: Int, height: Int, orientation: Int): Result?

    fun recognizeChequeBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Result?

    fun recognizeChequeBitmap(image: Bitmap, orientation: Int): Result?

    fun recognizeChequeJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): Result?
}
