/*
 * Adapts a native medical certificate recognizer to the MedicalCertificateRecognizer interface.
 * Construction resolves the OCR blobs directory from the BlobManager and builds the native
 * recognizer with that path. Each recognize method packs its inputs into a request object for its
 * input form (an NV21 frame, an NV21 frame within a rectangle, a BGR buffer, a Bitmap or an
 * encoded image byte array). It then passes the object to runRecognition and converts a non-null
 * native result with toPublicResult. A null from the native side is returned as null.
 */
package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.mc.MedicalCertificateBlobRuntimeException
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.mcrecognizer.entity.toPublicResult
import app.certificate.RecognizeBitmap
import app.certificate.RecognizeBytesBasic
import app.certificate.RecognizeBytesInRect
import app.certificate.RecognizeBytesSimple
import app.certificate.RecognizeBytesWithFlags
import java.io.IOException

class DefaultMedicalCertificateRecognizer(
    blobManager: BlobManager
) : MedicalCertificateRecognizer {

    /**
     * Fully qualified because the native class has the same simple name as the interface this
     * class implements.
     */
    private val recognizer = io.gallero.mcscanner.MedicalCertificateRecognizer(
        try {
            blobManager.ocrBlobsDirectory.path
        } catch (ex: IOException) {
            // The IOException from resolving the path becomes an unchecked exception, so creating
            // this recognizer fails at once when the OCR blob is unavailable.
            throw MedicalCertificateBlobRuntimeException("Medical Certificate recognizer OCR blob is not available.")
        }
    )

    /**
     * Takes only the frame and its geometry, with no option flags.
     */
    override fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): MedicalCertificateRecognizerResult? = recognizer.runRecognition(
        RecognizeBytesBasic(recognizer, nv21, width, height, orientation)
    )?.toPublicResult()

    /**
     * Takes a raw BGR buffer with explicit dimensions; the four flags are passed on in the same
     * order as this method's parameters.
     */
    override fun recognizeMcBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? = recognizer.runRecognition(
        RecognizeBytesWithFlags(
            recognizer,
            bgr,
            width,
            height,
            orientation,
            shouldCropDocument,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode
        )
    )?.toPublicResult()

    override fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? = recognizer.runRecognition(
        RecognizeBitmap(
            recognizer,
            image,
            orientation,
            shouldCropDocument,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode
        )
    )?.toPublicResult()

    /**
     * Only the bytes and the orientation reach RecognizeBytesSimple, with no width or height.
     */
    override fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? = recognizer.runRecognition(
        RecognizeBytesSimple(
            recognizer,
            image,
            orientation,
            shouldCropDocument,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode
        )
    )?.toPublicResult()

    /**
     * NV21 overload with option flags and a rectangle; MedicalCertificateFrameHandler calls this
     * one for each preview frame.
     */
    override fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        returnCroppedDocument: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect
    ): MedicalCertificateRecognizerResult? = recognizer.runRecognition(
        RecognizeBytesInRect(
            recognizer,
            nv21,
            width,
            height,
            orientation,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode,
            visibleRect
        )
    )?.toPublicResult()

}
