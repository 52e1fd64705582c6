/*
 * Each test resets the SDK component, initialises the SDK with a licence string and wraps the
 * licence manager's error handler. The wrapper records each refused feature and then forwards to
 * the SDK's own handler. Each test then creates one feature from GalleroSDK and checks one of two
 * things. For a licensed call, it checks that the answer is null, empty or not-recognised and that
 * the refused feature was recorded. For file and storage work, it checks that the work is done as
 * plain file handling.
 */
package io.gallero.sdk

import android.graphics.Bitmap
import android.net.Uri
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sap.SapFeature
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.exceptions.docprocessing.PdfImportException
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.businesscard.StubBusinessCardsImageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.security.SapSingleton
import io.gallero.textorientation.model.TextOrientation
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import java.io.File
import java.io.IOException
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory

/**
 * Each GalleroSDK.create... call hands out its feature from the component; on the refusing licence
 * engine the feature answers as its code does, or does its work where it needs no licence.
 */
@RunWith(RobolectricTestRunner::class)
class GalleroSDKFeaturesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A synchronized list keeps appends from the handler and the read in assertRefused from
     * interleaving.
     */
    private val refused: MutableList<SapFeature> = Collections.synchronizedList(mutableListOf())
    private lateinit var sdk: GalleroSDK

    private val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
    /**
     * NV21 holds a full-size luma plane plus a half-size chroma plane, so 40 x 60 needs 2400 +
     * 1200 = 3600 bytes, all zero here.
     */
    private val nv21 = ByteArray(40 * 60 * 3 / 2)

    @Before
    fun setUp() {
        // Clearing the static component means no component from an earlier test carries over into
        // this test's initialisation.
        GalleroSDK.sdkComponent = null
        GalleroSDKInitializer().license(app, "licence").initialize(app)
        val sapManager = SapSingleton.getInstance()
        // The SDK's own handler is kept so the wrapper can still forward every refusal to it.
        val sdkHandler = sapManager.errorHandler
        sapManager.errorHandler = object : SDKLicenseErrorHandler {
            override fun handle(statusCode: Int, featureCode: Int, errorMessage: String) {
                // getValue throws NoSuchElementException for a code missing from featuresByCode,
                // so an unknown feature code fails the test instead of being dropped.
                refused += SapFeature.featuresByCode.getValue(featureCode)
                sdkHandler.handle(statusCode, featureCode, errorMessage)
            }
        }
        sdk = GalleroSDK(app)
    }

    /**
     * The recorded list becomes the failure message, showing which features were refused instead.
     */
    private fun assertRefused(feature: SapFeature) = assertTrue(refused.toString(), feature in refused)

    @Test
    fun barcodeDetectorIsRefused() {
        assertNull(sdk.createBarcodeDetector().detectFromBitmap(bitmap, 0))
        assertRefused(SapFeature.Barcode)
    }

    @Test
    fun barcodeDocumentParserIsRefused() {
        assertNull(sdk.createBarcodeDocumentParser().parseDocument("@\nANSI 636000"))
        assertRefused(SapFeature.Barcode)
    }

    @Test
    fun barcodeFileStorageCleansItsImages() {
        val storage = sdk.createBarcodeFileStorage()
        // One byte is written so the file exists before cleanup; the assertion then shows that
        // cleanup deleted it.
        val image = File(storage.barcodeImagesDirectory, "code.jpg").apply { writeBytes(byteArrayOf(1)) }
        storage.cleanupBarcodeImagesDirectory()
        assertFalse(image.exists())
    }

    @Test
    fun blobFactoryListsAFileBlobButFindsNoAsset() {
        val factory = sdk.createBlobFactory()
        // single() fails unless BANKS_DATA lists exactly one blob.
        val blob = factory.getBlobsForType(BlobType.BANKS_DATA).single()
        assertTrue(blob.localPath, blob.localPath.endsWith("banks.csv"))
        // The blob has a local path but is not in the test assets, which the next test relies on.
        assertFalse(factory.isAvailableInAssets(BlobType.BANKS_DATA))
    }

    @Test
    fun blobManagerCannotFetchAMissingAsset() {
        val blob = sdk.createBlobFactory().getBlobsForType(BlobType.BANKS_DATA).single()
        // fetch throws IOException for the missing asset, and the check after it shows no partial
        // file is left at the local path.
        assertThrows(IOException::class.java) { sdk.createBlobManager().fetch(blob) }
        assertFalse(File(blob.localPath).exists())
    }

    @Test
    fun blurEstimatorScoresNothing() {
        // A delta of 0 demands exactly 0f.
        assertEquals(0f, sdk.createBlurEstimator().estimateInBitmap(bitmap, 0), 0f)
    }

    @Test
    fun businessCardsProcessorIsHandedOut() {
        assertTrue(sdk.createBusinessCardsImageProcessor() is StubBusinessCardsImageProcessor)
    }

    @Test
    fun checkRecognizerIsRefused() {
        assertNull(sdk.createCheckRecognizer().recognizeBitmap(bitmap, 0))
        assertRefused(SapFeature.Check)
    }

    @Test
    fun cleanerRemovesAStoredPage() {
        val storage = sdk.createPageFileStorage()
        val pageId = storage.add(bitmap)
        // Page(pageId) points the cleaner at the stored page by its id.
        sdk.createCleaner().cleanUpPagesData(listOf(Page(pageId)))
        assertFalse(pageId in storage.getStoredPages())
    }

    @Test
    fun contourDetectorPassesOnTheEnginesEmptyAnswer() {
        // The native detector answers nothing under Robolectric.
        assertNull(sdk.createContourDetector().detect(nv21, 40, 60))
    }

    @Test
    fun genericDocumentRecognizerRecognizesNothing() {
        assertNull(sdk.createGenericDocumentRecognizer().scanBitmap(bitmap, true, 0))
    }

    @Test
    fun genericTextRecognizerRecognizesNothing() {
        assertNull(sdk.createGenericTextRecognizer().scanNv21(nv21, 40, 60, 0, null))
    }

    @Test
    fun healthInsuranceCardScannerIsRefused() {
        assertNull(sdk.createHealthInsuranceCardScanner().recognizeBitmap(bitmap, 0))
        assertRefused(SapFeature.EHICRecognition)
    }

    @Test
    fun licensePlateScannerScansNothing() {
        assertNull(sdk.createLicensePlateScanner().scanNv21(nv21, 40, 60, 0, null))
    }

    @Test
    fun medicalCertificateRecognizerIsRefused() {
        assertNull(sdk.createMedicalCertificateRecognizer().recognizeMcBitmap(bitmap, 0, true, false, true, false))
        assertRefused(SapFeature.MedicalCertRecognition)
    }

    @Test
    fun mrzScannerIsRefused() {
        assertNull(sdk.createMrzScanner().recognizeMRZBitmap(bitmap, 0))
        assertRefused(SapFeature.MRZRecognition)
    }

    @Test
    fun multipleObjectsDetectorFindsNothing() {
        assertTrue(sdk.createMultipleObjectsDetector().detectPolygons(40, nv21, 60, 0).isEmpty())
    }

    @Test
    fun ocrRecognizerReadsNoText() {
        // An empty language set still yields a result object, only with no OCR pages.
        assertTrue(sdk.createOcrRecognizer().recognizeTextFromBitmap(bitmap, emptySet()).ocrPages.isEmpty())
    }

    @Test
    fun pageFileStorageStoresAnImage() {
        val storage = sdk.createPageFileStorage()
        val pageId = storage.add(bitmap)
        // The !! fails with a NullPointerException if no original was stored; height 60 matches
        // the bitmap put in.
        assertEquals(60, storage.getImage(pageId, PageFileType.ORIGINAL)!!.height)
        // Robolectric's shadow decoder accepts any bytes as an image by default; turning that off
        // makes the text file fail to decode, so getImage returns null.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        assertNull(storage.getImage(File(app.filesDir, "note.txt").apply { writeText("no image") }))
    }

    @Test
    fun pageProcessorCannotRotateAPageWithoutImage() {
        // A fresh Page() has no stored image, and rotating it is expected to fail with
        // FileAccessException.
        assertThrows(FileAccessException::class.java) { sdk.createPageProcessor().rotate(Page(), 1) }
    }

    @Test
    fun payFormScannerIsRefused() {
        assertNull(sdk.createPayFormScanner().recognizeForm(nv21, 40, 60, 0))
        assertRefused(SapFeature.PayformDetection)
    }

    @Test
    fun pdfPagesExtractorReportsAMissingPdfAsImportFailure() {
        val file = File(app.filesDir, "missing.pdf")
        // The file is never created, and the extractor is expected to report that as
        // PdfImportException.
        assertThrows(PdfImportException::class.java) { sdk.createPdfPagesExtractor().pagesFromPdf(file) }
    }

    @Test
    fun pdfRendererIsRefused() {
        // a.jpg is never written; the test expects null together with a recorded PDFCreation
        // refusal.
        assertNull(sdk.createPdfRenderer().renderDocumentFromImages(listOf(Uri.fromFile(File(app.filesDir, "a.jpg"))), pageSize = PDFPageSize.FROM_IMAGE))
        assertRefused(SapFeature.PDFCreation)
    }

    @Test
    fun textOrientationScannerIsRefused() {
        // Refusal shows as the not-recognised orientation rather than null, and is recorded under
        // the OCR feature.
        assertEquals(TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED, sdk.createTextOrientationScanner().recognizeBitmap(bitmap, 0.5f))
        assertRefused(SapFeature.OCR)
    }

    @Test
    fun tiffWriterWritesNothingWithoutTheEngine() {
        val target = File(app.filesDir, "out.tiff")
        // Both the false result and the absent target file are checked, so the test also catches a
        // partial TIFF left behind.
        assertFalse(sdk.createTiffWriter().writeTIFFFromImages(arrayOf(bitmap), target, TIFFImageWriterParameters.defaultParameters()))
        assertFalse(target.exists())
    }
}
