/*
 * Gives client code one entry point to the SDK's services. Constructing an instance builds a
 * Dagger SdkComponent once per process and stores it in the companion's sdkComponent. Every getter
 * afterwards just forwards to a provision method of that shared component. Because the component
 * lives in the companion, all instances share it, and the first instance constructed decides which
 * Application it was built with; later constructors reuse it. Each accessor dereferences
 * sdkComponent with !!, so if it is set to null from outside, every call throws
 * NullPointerException until an instance is constructed again.
 */
package io.gallero.sdk

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context

import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.di.AndroidModule
import io.gallero.sdk.di.DaggerSdkComponent
import io.gallero.sdk.di.GalleroSdkModule
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.payformscanner.PayFormScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.BlurEstimator
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.ui.result.ResultRepository

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector

import io.gallero.sap.LicenseStatus

class GalleroSDK
/**
 * Initialize [SdkComponent] using [Context].
 *
 * This should be called before any other method.
 *
 * @param context The Context this is running in.
 */
constructor(context: Context) {

    // The component is built only when none exists, so repeated construction keeps the first
    // component. The sapManager() call after the if block runs on every construction, even when
    // the component already existed, so license handling is requested before any getter is used.
    init {
        if (GalleroSDK.sdkComponent == null) {
            // The constructor throws ClassCastException when the context's applicationContext is
            // not an Application. Passing appContext rather than context keeps an Activity or
            // Service from being captured by the process-wide component.
            val appContext = context.applicationContext as Application
            GalleroSDK.sdkComponent = DaggerSdkComponent.builder()
                .androidModule(AndroidModule(appContext))
                .sdkStorageModule(SdkStorageModule(appContext))
                .galleroSdkModule(GalleroSdkModule())
                .build()
        }

        // initialize sap manager
        sdkComponent!!.sapManager()
    }

    // These overloads only pick a Context type; all three run the same init block.
    constructor(activity: Activity) : this(activity as Context)
    constructor(service: Service) : this(service as Context)
    constructor(application: Application) : this(application as Context)

    // Null until some GalleroSDK instance has been constructed, or after sdkComponent is set to
    // null.
    fun getSdkComponent(): SdkComponent? = sdkComponent

    // Scans every repository the component provides and returns the first whose getAcceptedType()
    // equals clazz. If none matches, first throws NoSuchElementException. The cast is unchecked,
    // so nothing checks T at runtime beyond that equality.
    @Suppress("UNCHECKED_CAST")
    fun <T> resultRepositoryForClass(clazz: Class<T>): ResultRepository<T> = sdkComponent!!.resultRepositories().first { it.getAcceptedType() == clazz } as ResultRepository<T>

    // Each create method returns whatever the matching component provision method yields. Whether
    // that is a new object or a shared one depends on the component's scopes, not on this class.
    fun createBarcodeDetector(): GalleroBarcodeDetector = sdkComponent!!.barcodeDetector()
    fun createBarcodeDocumentParser(): BarcodeDocumentParser = sdkComponent!!.barcodeDocumentParser()
    fun createBarcodeFileStorage(): BarcodeFileStorage = sdkComponent!!.provideBarcodeFileStorage()
    fun createBlobFactory(): BlobFactory = sdkComponent!!.blobFactory()
    fun createBlobManager(): BlobManager = sdkComponent!!.blobManger()
    fun createBlurEstimator(): BlurEstimator = sdkComponent!!.blurEstimator()
    fun createBusinessCardsImageProcessor(): BusinessCardsImageProcessor = sdkComponent!!.businessCardsImageProcessor()
    fun createCheckRecognizer(): CheckRecognizer = sdkComponent!!.checkRecognizer()
    fun createCleaner(): Cleaner = sdkComponent!!.cleaner()
    fun createContourDetector(): ContourDetector = sdkComponent!!.contourDetector()
    fun createGenericDocumentRecognizer(): GenericDocumentRecognizer = sdkComponent!!.genericDocumentRecognizer()
    fun createGenericTextRecognizer(): GenericTextRecognizer = sdkComponent!!.genericTextRecognizer()
    fun createHealthInsuranceCardScanner(): HealthInsuranceCardScanner = sdkComponent!!.hicScanner()
    fun createLicensePlateScanner(): LicensePlateScanner = sdkComponent!!.licensePlateScanner()
    fun createMedicalCertificateRecognizer(): MedicalCertificateRecognizer = sdkComponent!!.mcRecognizer()
    fun createMrzScanner(): MRZScanner = sdkComponent!!.mrzScanner()
    fun createMultipleObjectsDetector(): MultipleObjectsDetector = sdkComponent!!.multipleObjectsDetector()
    fun createOcrRecognizer(): OpticalCharacterRecognizer = sdkComponent!!.ocrRecogniser()
    fun createPageFileStorage(): PageFileStorage = sdkComponent!!.providePageFileStorage()
    fun createPageProcessor(): PageProcessor = sdkComponent!!.pageProcessor()
    fun createPayFormScanner(): PayFormScanner = sdkComponent!!.payFormScanner()
    fun createPdfPagesExtractor(): PdfPagesExtractor = sdkComponent!!.pdfPagesExtractor()
    fun createPdfRenderer(): PDFRenderer = sdkComponent!!.pdfRenderer()
    fun createTextOrientationScanner(): TextOrientationScanner = sdkComponent!!.textOrientationScanner()
    fun createTiffWriter(): TIFFWriter = sdkComponent!!.tiffWriter()

    fun fileIOProcessor(): FileIOProcessor = sdkComponent!!.provideFileIOProcessor()
    fun imageProcessor(): ImageProcessor = sdkComponent!!.imageProcessor()
    fun passportNfcScanner(): PassportNfcScanner = sdkComponent!!.passportNfcScanner()

    // The license getters query sapManager on each read instead of caching, so every read reflects
    // the current license state.
    val licenseInfo: LicenseStatus
        get() = sdkComponent!!.sapManager().licenseStatus

    val pageFileStorage: PageFileStorage
        get() = sdkComponent!!.providePageFileStorage()

    val isLicenseActive: Boolean
        get() = sdkComponent!!.sapManager().isActive

    @Deprecated(message = "Use isLicenseActive() instead.",
        ReplaceWith("isLicenseActive"))
    // Reads the same isActive value as isLicenseActive.
    val isLicenseValid: Boolean
        get() = sdkComponent!!.sapManager().isActive

    companion object {
        /**
         * Process-wide holder shared by all instances. The explicit setter only assigns, and
         * setting it to null makes the next constructor build a fresh component.
         */
        var sdkComponent: SdkComponent? = null
            set(sdkComponent) { field = sdkComponent }
    }
}
