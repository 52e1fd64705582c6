/*
 * Builds the SDK's object graph: each provider method constructs one service from the
 * collaborators passed to it, and most feature providers choose between a full implementation and
 * a stub. That choice combines a DependenciesCheckUtils tier check (isP2, isP3 or isP4) with
 * SapManager.isFeatureAvailable, and on the full path it often runs
 * DependenciesCheckUtils.checkDependency for the matching asset set before constructing anything.
 * The companion object holds mutable settings that several providers read at call time, so those
 * fields must be assigned before the graph asks for the objects that depend on them. Blob handling
 * (BlobStoreStrategy, BlobFactory, BlobManager) feeds the recognizers and the ImageProcessor,
 * while DocumentStoreStrategy, PageFileStorage and the composers feed document processing and PDF
 * rendering. Result storages are provided as one set, and each repository picks its own storage
 * from that set by accepted type.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.DefaultGalleroBarcodeDetector
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.StubGalleroBarcodeDetector
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.barcode.document.DefaultBarcodeDocumentParser
import io.gallero.sdk.barcode.document.StubBarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor
import io.gallero.sdk.businesscard.StubBusinessCardsImageProcessor
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.DefaultCheckRecognizer
import io.gallero.sdk.check.StubCheckRecognizer
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.result.CheckRecognizerResultLruStorage
import io.gallero.sdk.check.result.CheckRecognizerResultRepository
import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetector.Type
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.docprocessing.DefaultDocumentProcessor
import io.gallero.sdk.docprocessing.DefaultPdfPagesExtractor
import io.gallero.sdk.docprocessing.DocumentProcessingResult
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.DocumentProcessorMonitor
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.docprocessing.ProcessorMonitor
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.InternalComposerCache
import io.gallero.sdk.docprocessing.compose.JpegComposer
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor
import io.gallero.sdk.docprocessing.draft.CompositeDraftExtractor
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import io.gallero.sdk.genericdocument.DefaultGenericDocumentRecognizer
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.genericdocument.StubGenericDocumentRecognizer
import io.gallero.sdk.genericdocument.result.GenericDocumentResultLruStorage
import io.gallero.sdk.genericdocument.result.GenericDocumentResultRepository
import io.gallero.sdk.generictext.DefaultGenericTextRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.generictext.StubGenericTextRecognizer
import io.gallero.sdk.hicscanner.DefaultHealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.StubHealthInsuranceCardScanner
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer
import io.gallero.sdk.licenseplate.DefaultLicensePlateScanner
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.licenseplate.StubLicensePlateScanner
import io.gallero.sdk.mcrecognizer.DefaultMedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.StubMedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.mcrecognizer.result.MedicalCertificateRecognizerResultLruStorage
import io.gallero.sdk.mcrecognizer.result.MedicalCertificateRecognizerResultRepository
import io.gallero.sdk.mrzscanner.DefaultMRZScanner
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.mrzscanner.StubMRZScanner
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.ocr.GalleroOpticalCharacterRecognizer
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer.BitmapBinarizer
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.StubTextRecognition
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.ocr.process.compose.OcrComposer
import io.gallero.sdk.payformscanner.DefaultPayFormScanner
import io.gallero.sdk.payformscanner.PayFormScanner
import io.gallero.sdk.payformscanner.StubPayFormScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.DraftPageStorage
import io.gallero.sdk.persistence.DraftPagesRepository
import io.gallero.sdk.persistence.NfcPassportFileStorage
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.BlurEstimator
import io.gallero.sdk.process.DefaultBlurEstimator
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.process.GalleroPDFRenderer
import io.gallero.sdk.process.StubBlurEstimator
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.security.SapProvider
import io.gallero.sdk.textorientation.DefaultTextOrientationScanner
import io.gallero.sdk.textorientation.StubTextOrientationScanner
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage

import java.io.File
import java.io.IOException

import dagger.Lazy
import io.gallero.multipleobjectsscanner.StubMultipleObjectsDetector
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.SapFeature

internal class GalleroSdkModule {

    /**
     * Process-wide settings read by the providers below. A null field falls back to a default for
     * OCR, camera UI, the draft extractor and the contour detector, but a null
     * imageProcessorSettings makes providesImageProcessor throw. Each value is read only when its
     * provider runs, so assigning a field later does not change objects already built.
     */
    companion object {
        var ocrSettings: OcrSettings? = null
        var cameraUiSettings: CameraUiSettings? = null
        /**
         * When non-null, this instance is returned as-is by providesDocumentDraftExtractor in
         * place of the CompositeDraftExtractor.
         */
        var documentDraftExtractor: DocumentDraftExtractor? = null
        var imageProcessorSettings: ImageProcessorSettings? = null
        /**
         * Only a type of ML_BASED changes what providesContourDetector builds; null settings and
         * any other type give the edge-based detector.
         */
        var contourDetectorSettings: ContourDetectorSettings? = null
    }

    fun providesBarcodeFileStorage(application: Application): BarcodeFileStorage {
        return BarcodeFileStorage(application)
    }

    fun providesNfcPassportFileStorage(application: Application): NfcPassportFileStorage {
        return NfcPassportFileStorage(application)
    }

    /**
     * PageProcessor ties contour detection and image processing to PageFileStorage, and it is also
     * a dependency of the full business-card processor.
     */
    fun providesPageProcessor(pageFileStorage: PageFileStorage, contourDetector: ContourDetector, imageProcessor: ImageProcessor): PageProcessor {
        return PageProcessor(pageFileStorage, contourDetector, imageProcessor)
    }

    /**
     * The resulting PageStorageProcessor is the shared input of both DraftPagesRepository and
     * Cleaner below.
     */
    fun providesPageStorageProcessor(contourDetector: ContourDetector, pageStorage: PageStorage,
                                     draftPageStorage: DraftPageStorage,
                                     pageStorageSettings: PageStorageSettings,
                                     imageProcessor: ImageProcessor,
                                     imageFileIOProcessor: ImageFileIOProcessor) =

            PageStorageProcessor(contourDetector, pageStorage,
                    draftPageStorage, pageStorageSettings, imageProcessor,
                    imageFileIOProcessor)

    fun providesDraftPagesRepository(pageStorageProcessor: PageStorageProcessor) = DraftPagesRepository(pageStorageProcessor)

    /**
     * Exposes the concrete ImageProcessorBitmapBinarizer under the OcrPdfRenderer.BitmapBinarizer
     * interface, which provideOcrPdfRenderer and provideTextRecognizerFactory then receive.
     */
    fun providesBitmapBinarizer(bitmapBinarizer: ImageProcessorBitmapBinarizer): BitmapBinarizer = bitmapBinarizer

    /**
     * BlobsStorage keeps its data through the SharedPreferences instance passed here, the same
     * preferences type also given to BlobStoreStrategy and the document store.
     */
    fun providesBlobsStorage(preferences: SharedPreferences) = BlobsStorage(preferences)

    /**
     * BlobFactory and BlobManager both take a BlobStoreStrategy, so blob locations are decided by
     * that strategy for creation and for lookup alike.
     */
    fun providesBlobFactory(blobStoreStrategy: BlobStoreStrategy, blobsStorage: BlobsStorage,
                            assetManager: AssetManager)
            = BlobFactory(blobStoreStrategy, blobsStorage, assetManager)

    fun providesBlobStoreStrategy(application: Application, preferences: SharedPreferences)
            = BlobStoreStrategy(application, preferences)

    /**
     * BlobManager is the handle passed to the recognizers and to providesImageProcessor, which
     * relies on its imageProcessorModelsFolderFile and forceFetch.
     */
    fun providesBlobManager(blobStoreStrategy: BlobStoreStrategy,
                            assetManager: AssetManager, blobFactory: BlobFactory): BlobManager =
            BlobManager(blobStoreStrategy, assetManager, blobFactory)

    fun providesTiffWriter(fileIOProcessor: FileIOProcessor) = TIFFWriter(fileIOProcessor)

    fun providePdfImporter(pageFileStorage: PageFileStorage, fileIOProcessor: FileIOProcessor): PdfPagesExtractor =
            DefaultPdfPagesExtractor(pageFileStorage, fileIOProcessor)

    /**
     * Every feature gate in this class queries the SapManager obtained here, so its answers decide
     * which implementations the graph contains.
     */
    fun providesSapManager(application: Application): SapManager =
        SapProvider(application).get()

    fun ocrRecogniser(context: Context,
                      sapManager: SapManager,
                      textRecognition: TextRecognition,
                      blobManager: BlobManager): OpticalCharacterRecognizer {
        // Both branches build the same class; only the TextRecognition differs. The condition
        // matches providesTextRecognition and providesComposerFactory. Example: isP2 true but OCR
        // unavailable gives a no-argument StubTextRecognition, unlike the
        // StubTextRecognition(sapManager) built in providesTextRecognition.
        return if (DependenciesCheckUtils.isP2() && sapManager.isFeatureAvailable(SapFeature.OCR)) {
            GalleroOpticalCharacterRecognizer(context, textRecognition, blobManager)
        } else {
            GalleroOpticalCharacterRecognizer(context, StubTextRecognition(), blobManager)
        }
    }

    /**
     * The monitor receives the same kind of DocumentStoreStrategy as DefaultDocumentProcessor,
     * which takes this monitor as its last argument.
     */
    fun providesDocumentProcessorMonitor(documentStoreStrategy: DocumentStoreStrategy):
            ProcessorMonitor<Document> =
            DocumentProcessorMonitor(documentStoreStrategy)

    /**
     * Gated only by isP2, with no SapManager feature check here; the full variant depends on the
     * OCR recognizer and text orientation scanner, which are gated by their own providers.
     */
    fun providesBusinessCardsProcessor(opticalCharacterRecognizer: OpticalCharacterRecognizer,
                                       pageFileStorage: PageFileStorage,
                                       pageProcessor: PageProcessor,
                                       textOrientationScanner: TextOrientationScanner):
            BusinessCardsImageProcessor = if (DependenciesCheckUtils.isP2()) {
        DefaultBusinessCardsImageProcessor(opticalCharacterRecognizer, pageFileStorage, pageProcessor, textOrientationScanner)
    } else {
        StubBusinessCardsImageProcessor()
    }

    fun provideGenericTextScanner(sapManager: SapManager, blobManager: BlobManager): GenericTextRecognizer =
            if (DependenciesCheckUtils.isP2() &&
                    sapManager.isFeatureAvailable(SapFeature.TextLineRecognition)) {
                // Both asset checks run, common OCR assets first, before the full recognizer is
                // constructed; the stub branch performs neither check.
                DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.CommonOcrAssets)
                DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.GenericTextRecognizerAssets)
                DefaultGenericTextRecognizer(blobManager)
            } else {
                StubGenericTextRecognizer()
            }

    fun providesTextRecognition(sapManager: SapManager,
                                textRecognizerFactory: Lazy<TextRecognizerFactory>): TextRecognition =
            if (DependenciesCheckUtils.isP2() &&
                    sapManager.isFeatureAvailable(SapFeature.OCR)) {
                // Calling Lazy.get only on this path means that in the stub branch the
                // TextRecognizerFactory and its nine constructor dependencies are never built.
                textRecognizerFactory.get()
            } else {
                StubTextRecognition(sapManager)
            }

    fun providesContourDetector(): ContourDetector {
        // The when works on a nullable type: null settings, a null type and EDGE_BASED all fall to
        // the else branch and give an edge-based detector. The asset check runs only for ML_BASED.
        return when (contourDetectorSettings?.type) {
            Type.ML_BASED -> {
                DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.DocumentDetectorAssets)
                ContourDetector(Type.ML_BASED)
            }
            else -> ContourDetector(Type.EDGE_BASED)
        }
    }

    fun providesComposerFactory(sapManager: SapManager,
                                baseComposerFactory: Lazy<BaseComposerFactory>,
                                p2ComposerFactory: Lazy<P2ComposerFactory>): ComposerFactory {
        // Only the factory chosen here is created through its Lazy wrapper; the other is never
        // constructed. BaseComposerFactory is the fallback whenever the tier or the OCR feature is
        // missing.
        return if (DependenciesCheckUtils.isP2() && sapManager.isFeatureAvailable(SapFeature.OCR)) {
            p2ComposerFactory.get()
        } else {
            baseComposerFactory.get()
        }
    }

    /**
     * Requires the isP3 tier plus the EHIC feature, and checks the EHIC assets before building the
     * full scanner; the stub receives the SapManager.
     */
    fun providesHICScanner(sapManager: SapManager, blobManager: BlobManager): HealthInsuranceCardScanner =
            if (DependenciesCheckUtils.isP3() && sapManager.isFeatureAvailable(SapFeature.EHICRecognition)) {
                DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.EhicScannerAssets)
                DefaultHealthInsuranceCardScanner(blobManager)
            } else {
                StubHealthInsuranceCardScanner(sapManager)
            }

    /**
     * Built without any tier, feature or asset check.
     */
    fun providesPassportNfcScanner(): PassportNfcScanner = PassportNfcScanner()

    fun textOrientationRecognizer(sapManager: SapManager, blobManager: BlobManager): TextOrientationScanner =
            if (DependenciesCheckUtils.isP2() &&
                    sapManager.isFeatureAvailable(SapFeature.TextOrientationDetection)) {
                DefaultTextOrientationScanner(blobManager)
            } else {
                StubTextOrientationScanner(sapManager)
            }

    /**
     * Requires the isP4 tier and the medical-certificate feature, and checks the matching assets
     * before the full recognizer is built.
     */
    fun providesMedicalCertificateRecognizer(sapManager: SapManager, blobManager: BlobManager):
            MedicalCertificateRecognizer =
            if (DependenciesCheckUtils.isP4() && sapManager.isFeatureAvailable(SapFeature.MedicalCertRecognition)) {
                DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.MedicalCertificateAssets)
                DefaultMedicalCertificateRecognizer(blobManager)
            } else {
                StubMedicalCertificateRecognizer(sapManager)
            }

    fun providesMRZScanner(sapManager: SapManager, blobManager: BlobManager): MRZScanner =
            if (DependenciesCheckUtils.isP2() && sapManager.isFeatureAvailable(SapFeature.MRZRecognition)) {
                DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.CommonOcrAssets)
                DefaultMRZScanner(blobManager)
            } else {
                StubMRZScanner(sapManager)
            }

    fun galleroBarcodeDetector(sapManager: SapManager): GalleroBarcodeDetector =
        if (sapManager.isFeatureAvailable(SapFeature.Barcode)) {
            DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.BarcodeScannerAssets)
            DefaultGalleroBarcodeDetector()
        } else {
            StubGalleroBarcodeDetector(sapManager)
        }

    fun galleroBarcodeDocumentParser(sapManager: SapManager): BarcodeDocumentParser =
            if (sapManager.isFeatureAvailable(SapFeature.Barcode)) {
                DefaultBarcodeDocumentParser()
            } else {
                StubBarcodeDocumentParser(sapManager)
            }

    fun providesMultipleObjectsDetector(sapManager: SapManager): MultipleObjectsDetector {
        // Needs isP2 and the MultipleObjectsDetection feature; neither branch runs an asset check,
        // and the stub is built without the SapManager.
        return if (DependenciesCheckUtils.isP2() &&
            sapManager.isFeatureAvailable(SapFeature.MultipleObjectsDetection)) {
            DefaultMultipleObjectsDetector()
        } else {
            StubMultipleObjectsDetector()
        }
    }

    fun providesDocumentProcessor(sapManager: SapManager, documentStoreStrategy:
    DocumentStoreStrategy, composerFactory: ComposerFactory, documentProcessorMonitor: ProcessorMonitor<Document>): DocumentProcessor {
        // Without the license feature, drafts are passed through unprocessed
        if (!sapManager.checkFeatureLicense(SapFeature.NoSdkFeature)) {
            // The anonymous processor returns the draft's own document and pages together with
            // File("/") as the result file. composerFactory, documentStoreStrategy and the monitor
            // are still requested as arguments but are unused on this branch.
            return object : DocumentProcessor {
                override fun processDocument(documentDraft: DocumentDraft): DocumentProcessingResult {
                    return DocumentProcessingResult(
                            documentDraft.document,
                            documentDraft.pages,
                            File("/")
                    )
                }
            }
        }
        // Reached only when checkFeatureLicense(SapFeature.NoSdkFeature) returns true; only this
        // branch uses the store strategy, composer factory and monitor.
        return DefaultDocumentProcessor(documentStoreStrategy, composerFactory, documentProcessorMonitor)
    }

    fun providesImageProcessor(blobManager: BlobManager): ImageProcessor {
        // Unlike the other settings fields, there is no default here, so this provider fails with
        // ImageProcessorConfigurationMissingException until imageProcessorSettings is assigned.
        val settings = imageProcessorSettings ?: throw ImageProcessorConfigurationMissingException()
        // Only ML-based processing needs model blobs. Example: with type ML_BASED and the models
        // folder absent, forceFetch(IMAGE_PROCESSOR_MODELS) runs before the ImageProcessor is
        // built; with any other type, the blob step is skipped entirely.
        if (settings.type == ImageProcessor.Type.ML_BASED) {
            try {
                // Only the folder's existence is tested, so a folder that is present is accepted
                // without its contents being inspected.
                val file = File(blobManager.imageProcessorModelsFolderFile.path)
                if (!file.exists()) {
                    blobManager.forceFetch(BlobType.IMAGE_PROCESSOR_MODELS)
                }
            } catch (e: IOException) {
                throw ImageProcessorBlobRuntimeException(
                    "Can't get image processor models. " +
                        "Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION"
                )
            }
        }
        // The configured type is passed through to the processor together with the BlobManager,
        // whichever branch was taken above.
        return ImageProcessor(settings.type, blobManager)
    }

    fun provideTextRecognizerFactory(sapManager: SapManager,
                                     pdfRenderer: OcrPdfRenderer,
                                     documentStoreStrategy: DocumentStoreStrategy,
                                     simpleComposer: SimpleComposer,
                                     blobStoreStrategy: BlobStoreStrategy,
                                     pageFileStorage: PageFileStorage,
                                     fileIOProcessor: FileIOProcessor,
                                     ocrSettings: OcrSettings,
                                     bitmapBinarizer: BitmapBinarizer): TextRecognizerFactory {
        // The ocrSettings parameter shadows the companion field of the same name, so the factory
        // receives the injected argument and never reads the companion field directly.
        return TextRecognizerFactory(sapManager, pdfRenderer, documentStoreStrategy, simpleComposer,
                blobStoreStrategy, pageFileStorage,
                fileIOProcessor, ocrSettings, bitmapBinarizer)
    }

    fun providesCheckRecognizer(sapManager: SapManager, imageProcessor: ImageProcessor): CheckRecognizer {
        // Requires the isP4 tier and the Check feature. Because it takes an ImageProcessor, one
        // must be provided even when the stub is returned.
        return if (DependenciesCheckUtils.isP4() && sapManager.isFeatureAvailable(SapFeature.Check)) {
            DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.CheckAssets)
            DefaultCheckRecognizer(imageProcessor)
        } else {
            StubCheckRecognizer(sapManager)
        }
    }

    fun provideCheckRecognizerResultStorage(): ResultStorage<Any> {
        // Widening to ResultStorage<Any> lets storages of different result types go into one
        // injected set. Because generics are erased, this cast does not check the element type at
        // runtime.
        return CheckRecognizerResultLruStorage() as ResultStorage<Any>
    }

    fun provideCheckRecognizerResultRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> {
        // first throws NoSuchElementException if no storage in the set matches. Example: with
        // check, medical-certificate and generic-document storages bound, only the one whose
        // getAcceptedType is CheckRecognizerResult::class.java is selected and narrowed back to
        // its real type.
        val storage = storages.first {
            it.getAcceptedType() == CheckRecognizerResult::class.java
        } as ResultStorage<CheckRecognizerResult>
        return CheckRecognizerResultRepository(storage) as ResultRepository<Any>
    }

    fun provideMedicalCertificateRecognizerResultStorage(): ResultStorage<Any> {
        // Bound into the same set as the check storage; the medical-certificate repository finds
        // it by its accepted type.
        return MedicalCertificateRecognizerResultLruStorage() as ResultStorage<Any>
    }

    fun provideMedicalCertificateRecognizerResultRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> {
        // Selection works as for the check repository, matching
        // MedicalCertificateRecognizerResult; a missing storage makes first throw.
        val storage = storages.first {
            it.getAcceptedType() == MedicalCertificateRecognizerResult::class.java
        } as ResultStorage<MedicalCertificateRecognizerResult>
        return MedicalCertificateRecognizerResultRepository(storage) as ResultRepository<Any>
    }

    fun provideGenericDocumentResultStorage(): ResultStorage<Any> {
        // This storage's accepted type must be GenericDocument for
        // provideGenericDocumentResultRepository to locate it in the set.
        return GenericDocumentResultLruStorage() as ResultStorage<Any>
    }

    fun provideGenericDocumentResultRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> {
        // Matches on GenericDocument::class.java, so the generic-document storage must be present
        // in the injected set.
        val storage = storages.first {
            it.getAcceptedType() == GenericDocument::class.java
        } as ResultStorage<GenericDocument>
        return GenericDocumentResultRepository(storage) as ResultRepository<Any>
    }

    /**
     * The DocumentStoreStrategy is consumed by the processor, monitor, composers, renderers,
     * cleaner and combined draft extractor.
     */
    fun provideDocumentStoreStrategy(context: Context, preferences: SharedPreferences): DocumentStoreStrategy =
            DocumentStoreStrategy(context, preferences)

    /**
     * Cleaner works on both document storage and page storage, through the same
     * PageStorageProcessor used by DraftPagesRepository.
     */
    fun provideCleaner(documentStoreStrategy: DocumentStoreStrategy,
                       pageStorageProcessor: PageStorageProcessor): Cleaner =
            Cleaner(documentStoreStrategy, pageStorageProcessor)

    /**
     * The cache is shared by SimpleComposer and OcrPdfRenderer.
     */
    fun provideComposerCache(context: Context): ComposerCache =
            InternalComposerCache(context)

    fun provideJpegComposer(documentStoreStrategy: DocumentStoreStrategy,
                            pageFileStorage: PageFileStorage) =
            JpegComposer(documentStoreStrategy, pageFileStorage)

    /**
     * SimpleComposer is reused by OcrComposer, BaseComposerFactory, TextRecognizerFactory and
     * GalleroPDFRenderer.
     */
    fun provideSimpleComposer(documentStoreStrategy: DocumentStoreStrategy,
                              pageFileStorage: PageFileStorage, composerCache: ComposerCache, fileIOProcessor: FileIOProcessor) =
            SimpleComposer(documentStoreStrategy, pageFileStorage, composerCache, fileIOProcessor)

    /**
     * As in provideTextRecognizerFactory, the ocrSettings parameter shadows the companion field.
     */
    fun provideOcrComposer(blobManager: BlobManager, pdfRenderer: OcrPdfRenderer, simpleComposer: SimpleComposer,
                           sapManager: SapManager, ocrSettings: OcrSettings) =
            OcrComposer(blobManager, pdfRenderer, simpleComposer, sapManager, ocrSettings)

    /**
     * The constructor takes pageFileStorage before blobStoreStrategy, the reverse of this method's
     * parameter order, so keep the positions aligned when editing.
     */
    fun provideOcrPdfRenderer(documentStoreStrategy: DocumentStoreStrategy,
                              blobStoreStrategy: BlobStoreStrategy,
                              pageFileStorage: PageFileStorage,
                              bitmapBinarizer: BitmapBinarizer,
                              fileIOProcessor: FileIOProcessor,
                              composerCache: ComposerCache): OcrPdfRenderer =
            OcrPdfRenderer(documentStoreStrategy, pageFileStorage,
                    blobStoreStrategy, bitmapBinarizer, fileIOProcessor, composerCache)

    fun provideCombinedDocumentDraftExtractor(documentStoreStrategy: DocumentStoreStrategy,
                                              sharedPreferences: SharedPreferences) =
            CombinedDocumentDraftExtractor(documentStoreStrategy, sharedPreferences)

    fun provideMultipleDocumentsDraftExtractor(sharedPreferences: SharedPreferences) =
            MultipleDocumentsDraftExtractor(sharedPreferences)

    fun providesDocumentDraftExtractor(
        combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
        multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
    ): DocumentDraftExtractor {
        // Both extractors are constructed as arguments even when the companion override is
        // returned and they go unused.
        return documentDraftExtractor ?: CompositeDraftExtractor(
            combinedDocumentDraftExtractor,
            multipleDocumentsDraftExtractor
        )
    }

    /**
     * This factory is the fallback selected by providesComposerFactory when the tier or OCR
     * feature is missing.
     */
    fun provideBaseComposerFactory(simpleComposer: SimpleComposer, jpegComposer: JpegComposer): BaseComposerFactory  {
        return BaseComposerFactory(simpleComposer, jpegComposer)
    }

    fun provideOcrSettings(): OcrSettings {
        // A null companion value falls back to an OcrSettings built with the builder's defaults.
        return ocrSettings ?: OcrSettings.Builder().build()
    }

    /**
     * With no companion value, a CameraUiSettings built from false is used.
     */
    fun provideCameraUiSettings() = cameraUiSettings ?: CameraUiSettings(false)

    /**
     * GalleroPDFRenderer takes documentStoreStrategy before documentProcessor, unlike this
     * method's parameter order.
     */
    fun pdfRenderer(context: Context, fileIOProcessor: FileIOProcessor,
                    documentDraftExtractor: DocumentDraftExtractor,
                    documentProcessor: DocumentProcessor,
                    documentStoreStrategy: DocumentStoreStrategy,
                    simpleComposer: SimpleComposer, cleaner: Cleaner,
                    sapManager: SapManager): PDFRenderer =
            GalleroPDFRenderer(context, fileIOProcessor, documentDraftExtractor, documentStoreStrategy,
                    documentProcessor, simpleComposer, cleaner, sapManager)

    /**
     * Gated only by the ImageProcessing feature, with no tier check; the blur estimator assets are
     * checked before the default estimator is built.
     */
    fun providesBlurEstimator(sapManager: SapManager): BlurEstimator =
        if (sapManager.isFeatureAvailable(SapFeature.ImageProcessing)) {
            DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.BlurEstimatorAssets)
            DefaultBlurEstimator()
        } else {
            StubBlurEstimator()
        }

    fun providesPayFormScanner(sapManager: SapManager, blobManager: BlobManager): PayFormScanner =
        if (DependenciesCheckUtils.isP3() && sapManager.isFeatureAvailable(SapFeature.PayformDetection)) {
            DefaultPayFormScanner(blobManager)
        } else {
            StubPayFormScanner(sapManager)
        }

    fun provideLicensePlateScanner(sapManager: SapManager, blobManager: BlobManager): LicensePlateScanner =
        if (DependenciesCheckUtils.isP3() && sapManager.isFeatureAvailable(SapFeature.FeatureLicensePlateScanning)) {
            DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.CommonOcrAssets)
            DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.LicensePlateScannerAssets)
            DefaultLicensePlateScanner(blobManager)
        } else {
            StubLicensePlateScanner()
        }

    fun provideGenericDocumentRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericDocumentRecognizer {
        // Either ID-card or driver-licence availability suffices, and the SapManager is queried
        // before the tier check. Example: IdCardScanning false, FeatureDriverLicenseRecognition
        // true and isP3 true give the full recognizer once its assets are checked.
        val recognizer = if ((sapManager.isFeatureAvailable(SapFeature.IdCardScanning) || sapManager.isFeatureAvailable(
                        SapFeature.FeatureDriverLicenseRecognition)) && DependenciesCheckUtils.isP3()
        ) {
            DependenciesCheckUtils.checkDependency(DependenciesCheckUtils.RequiredDependency.GenericDocumentAssets)
            DefaultGenericDocumentRecognizer(blobManager)
        } else {
            StubGenericDocumentRecognizer()
        }
        return recognizer
    }
}
