/*
 * Wraps an MRZRecognizer built from blob files on disk and forwards each recognition call to it
 * unchanged. Input can be JPEG, NV21, BGR or a Bitmap, optionally limited to a finder rectangle.
 * The constructor needs the OCR data directory and the cascade file to be available, or it throws.
 * parseString is the one method that reshapes the recognizer's output.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.mrzscanner.model.MRZTextRecognitionResult
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.mrz.MrzBlobRuntimeException
import io.gallero.sdk.exceptions.mrz.MrzCascadeBlobRuntimeException
import java.io.IOException

internal class DefaultMRZScanner(blobManager: BlobManager) : MRZScanner {

    private val recognizer: MRZRecognizer

    init {

        // The OCR directory is resolved first, so if both blobs are missing the MRZ blob exception
        // is the one thrown. The checked IOException becomes a runtime exception, so construction
        // fails outright.
        val tessDataPath = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw MrzBlobRuntimeException("MRZ blob is not available.")
        }

        // A missing cascade file gets its own exception type, so callers can tell it apart from a
        // missing OCR blob.
        val cascadeFilePath = try {
            blobManager.getMrzCascadeFile().path
        } catch (e: IOException) {
            throw MrzCascadeBlobRuntimeException("MRZ cascade file blob is not available.")
        }

        this.recognizer = MRZRecognizer(tessDataPath, cascadeFilePath)
    }

    override fun recognizeMRZJPEG(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZJPEG(image, width, height, orientation)
    }

    override fun recognizeMRZ(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZ(nv21, width, height, orientation)
    }

    override fun recognizeMRZJPEGWithFinderOverlay(image: ByteArray, width: Int, height: Int, orientation: Int,
                                                   finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        // The JPEG finder variant maps to the recognizer's area method for JPEG, passing the
        // rectangle and detectMRZ through.
        return recognizer.recognizeMRZInAreaJPEG(image, width, height, orientation, finderRect, detectMRZ)
    }

    override fun recognizeMRZWithFinderOverlay(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                               finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        // The NV21 finder variant maps to the recognizer's NV21 area method.
        return recognizer.recognizeInAreaNV21(nv21, width, height, orientation, finderRect, detectMRZ)
    }

    override fun recognizeMRZBitmap(bitmap: Bitmap, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZBitmap(bitmap, orientation)
    }

    override fun recognizeMRZBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZBGR(bgr, width, height, orientation)
    }

    override fun parseString(mrzString: String): MRZRecognitionResult? {
        // The string is parsed as text, not read from an image, so there is no real recognition
        // confidence.
        val parsedResult = recognizer.parseMRZString(mrzString)
        parsedResult ?: return null
        // Each field and each MRZ line is set to confidence 1.0, so parsed text looks fully
        // certain to anyone reading it.
        return parsedResult.copy(
            fields = parsedResult.fields.map { it.copy(averageRecognitionConfidence = 1.0) },
            recognizedMRZLines = parsedResult.recognizedMRZLines.map { MRZTextRecognitionResult(it.recognizedString, 1.0) }
        )
    }
}
