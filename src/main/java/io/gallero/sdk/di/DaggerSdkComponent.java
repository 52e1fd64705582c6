/*
 * Builds and holds the SDK's object graph. The Builder collects an AndroidModule, a
 * SdkStorageModule and an optional GalleroSdkModule, and the constructor runs initialize before
 * any accessor can be reached. Bindings wrapped in DoubleCheck.provider are created at most once
 * per component and shared by every reader of that field. All other bindings are built anew on
 * each request, either through an unscoped provider or by a private helper that calls a module's
 * static factory method directly. So helpers and most accessors return a fresh object per call
 * while reusing any scoped collaborators they pull in.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.DoubleCheck;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer;
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer_Factory;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory;
import io.gallero.sdk.ocr.process.TextRecognition;
import io.gallero.sdk.ocr.process.compose.OcrComposer;
import io.gallero.sdk.payformscanner.PayFormScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.NfcPassportFileStorage;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.BlurEstimator;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory_Factory;
import io.gallero.sdk.textorientation.TextOrientationScanner;
import io.gallero.sdk.tiff.TIFFWriter;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import io.gallero.sdk.util.device.DeviceUtils;
import io.gallero.sdk.util.device.DeviceUtils_Factory;

import java.util.Objects;
import java.util.Set;

import dagger.internal.Preconditions;

import dagger.internal.SetBuilder;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;

import javax.inject.Provider;

public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Kept alongside the provider fields because the private helpers and many accessors pass it
   * straight to the modules' static factory methods instead of going through a provider.
   */
  private final GalleroSdkModule galleroSdkModule;

  /**
   * Every Provider field stays null until initialize assigns it. Fields built with
   * DoubleCheck.provider cache their first instance; the rest ask their module again on every get.
   */
  private Provider<Application> application;

  private Provider<Context> context;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<ContourDetector> contourDetector;

  /**
   * Unscoped, so each get builds a new strategy. One blobManager.get therefore yields two
   * BlobStoreStrategy instances: one for itself and one inside the BlobFactory it pulls from
   * blobFactory.
   */
  private Provider<BlobStoreStrategy> blobStoreStrategy;

  private Provider<AssetManager> assetManager;

  private Provider<BlobsStorage> blobsStorage;

  private Provider<BlobFactory> blobFactory;

  private Provider<BlobManager> blobManager;

  private Provider<ImageProcessor> imageProcessor;

  private Provider<FileIOProcessor> fileIOProcessor;

  private Provider<ImageFileIOProcessor> imageFileIOProcessor;

  private Provider<PageStorageProcessor> pageStorageProcessor;

  /**
   * Unscoped and read by the simpleComposer, jpegComposer, ocrPdfRenderer and
   * textRecognizerFactory providers, so each of those gets its own DocumentStoreStrategy instance.
   */
  private Provider<DocumentStoreStrategy> documentStoreStrategy;

  /**
   * Scoped, so the single PageFileStorage keeps the one PageStorageProcessor obtained on its first
   * get. That processor is a different instance from those returned by
   * providePageStorageProcessor.
   */
  private Provider<PageFileStorage> pageFileStorage;

  private Provider<JpegComposer> jpegComposer;

  private Provider<ComposerCache> composerCache;

  private Provider<SimpleComposer> simpleComposer;

  private Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizer;

  private Provider<OcrPdfRenderer> ocrPdfRenderer;

  private Provider<OcrSettings> ocrSettings;

  private Provider<OcrComposer> ocrComposer;

  private Provider<PassportNfcScanner> passportNfcScanner;

  private Provider<ImageProcessorBitmapBinarizer> imageProcessorBitmapBinarizer;

  private Provider<P2ComposerFactory> p2ComposerFactory;

  private Provider<BaseComposerFactory> baseComposerFactory;

  /**
   * The three storages share one type and differ only by field. Each is scoped, so resultStorages
   * passes the same three instances on every call.
   */
  private Provider<ResultStorage<Object>> genericDocumentResultStorage;

  private Provider<ResultStorage<Object>> medicalCertificateResultStorage;

  private Provider<ResultStorage<Object>> checkRecognizerResultStorage;

  private Provider<TextRecognizerFactory> textRecognizerFactory;

  private Provider<DeviceUtils> deviceUtils;

  private Provider<PageStorageSettings> pageStorageSettings;

  private Provider<PageStorage> pageStorage;

  private Provider<DraftPageStorage> draftPageStorage;

  /**
   * Scoped, so one SapManager is shared by nearly every accessor and by the OCR and composer
   * providers wired in initialize.
   */
  private Provider<SapManager> sapManager;

  private DaggerSdkComponent(AndroidModule androidModuleParam,
      GalleroSdkModule galleroSdkModuleParam, SdkStorageModule sdkStorageModuleParam) {
    this.galleroSdkModule = galleroSdkModuleParam;
    // Must run here, before the instance is returned from Builder.build, because every accessor
    // dereferences provider fields that are null until this call assigns them.
    initialize(androidModuleParam, galleroSdkModuleParam, sdkStorageModuleParam);

  }

  /**
   * Calls the module method directly rather than the blobStoreStrategy field, so each call builds
   * a new strategy from the scoped Application and SharedPreferences.
   */
  private BlobStoreStrategy blobStoreStrategy() {
    BlobStoreStrategy result;
    result = GalleroSdkModule_ProvidesBlobStoreStrategyFactory.providesBlobStoreStrategy(galleroSdkModule, application.get(), sharedPreferences.get());
    return result;
  }

  private BlobsStorage blobsStorage() {
    BlobsStorage result;
    result = GalleroSdkModule_ProvidesBlobsStorageFactory.providesBlobsStorage(galleroSdkModule, sharedPreferences.get());
    return result;
  }

  /**
   * The DocumentStoreStrategy passed here comes from documentStoreStrategy(), so it is a new
   * instance that no other extractor or processor shares.
   */
  private CombinedDocumentDraftExtractor combinedDocumentDraftExtractor() {
    CombinedDocumentDraftExtractor result;
    result = GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory.provideCombinedDocumentDraftExtractor(galleroSdkModule, documentStoreStrategy(), sharedPreferences.get());
    return result;
  }

  private ComposerCache composerCache() {
    ComposerCache result;
    result = GalleroSdkModule_ProvideComposerCacheFactory.provideComposerCache(galleroSdkModule, context.get());
    return result;
  }

  private ComposerFactory composerFactory() {
    ComposerFactory result;
    // DoubleCheck.lazy defers creating either composer factory until module code calls get on that
    // Lazy. Both wrapped providers are unscoped and the Lazy objects are new per call, so a
    // factory built through one composerFactory() result is not reused by the next.
    result = GalleroSdkModule_ProvidesComposerFactoryFactory.providesComposerFactory(galleroSdkModule, sapManager.get(), DoubleCheck.lazy(baseComposerFactory), DoubleCheck.lazy(p2ComposerFactory));
    return result;
  }

  private DocumentDraftExtractor documentDraftExtractor() {
    DocumentDraftExtractor result;
    // Both extractors are constructed on every call, even if the module keeps only one of them.
    result = GalleroSdkModule_ProvidesDocumentDraftExtractorFactory.providesDocumentDraftExtractor(galleroSdkModule, combinedDocumentDraftExtractor(), multipleDocumentsDraftExtractor());
    return result;
  }

  private DocumentStoreStrategy documentStoreStrategy() {
    DocumentStoreStrategy result;
    result = GalleroSdkModule_ProvideDocumentStoreStrategyFactory.provideDocumentStoreStrategy(galleroSdkModule, context.get(), sharedPreferences.get());
    return result;
  }

  private MultipleDocumentsDraftExtractor multipleDocumentsDraftExtractor() {
    MultipleDocumentsDraftExtractor result;
    result = GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory.provideMultipleDocumentsDraftExtractor(galleroSdkModule, sharedPreferences.get());
    return result;
  }

  private ProcessorMonitor<Document> documentProcessorMonitor() {
    ProcessorMonitor<Document> result;
    // Gets its own DocumentStoreStrategy, separate from the one documentProcessor passes alongside
    // this monitor.
    result = GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory.providesDocumentProcessorMonitor(galleroSdkModule, documentStoreStrategy());
    return result;
  }

  private ResultRepository<Object> checkRecognizerResultRepository() {
    ResultRepository<Object> result;
    // Receives the full set of all three storages, not just the check recognizer's own; the same
    // holds for the other two repositories.
    result = GalleroSdkModule_ProvideCheckRecognizerResultRepositoryFactory.provideCheckRecognizerResultRepository(galleroSdkModule, resultStorages());
    return result;
  }

  private ResultRepository<Object> genericDocumentResultRepository() {
    ResultRepository<Object> result;
    result = GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory.provideGenericDocumentResultRepository(galleroSdkModule, resultStorages());
    return result;
  }

  /**
   * Rebuilt on every call from the three scoped storage providers, so its contents are the same
   * instances each time. The 0 is only a sizing hint, and as a Set, storages that compare equal
   * would collapse into one entry.
   */
  private Set<ResultStorage<Object>> resultStorages() {
    SetBuilder<ResultStorage<Object>> builder = SetBuilder.newSetBuilder(0);
    builder.add(genericDocumentResultStorage.get());
    builder.add(medicalCertificateResultStorage.get());
    builder.add(checkRecognizerResultStorage.get());
    Set<ResultStorage<Object>> result;
    result = builder.build();
    return result;
  }

  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    // Each call constructs three new repositories, and each of them calls resultStorages() itself,
    // so three storage sets are assembled per call.
    SetBuilder<ResultRepository<Object>> builder = SetBuilder.newSetBuilder(0);
    builder.add(genericDocumentResultRepository());
    builder.add(medicalCertificateResultRepository());
    builder.add(checkRecognizerResultRepository());
    Set<ResultRepository<Object>> result;
    result = builder.build();
    return result;
  }

  private ResultRepository<Object> medicalCertificateResultRepository() {
    ResultRepository<Object> result;
    result = GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory.provideMedicalCertificateRecognizerResultRepository(galleroSdkModule, resultStorages());
    return result;
  }

  private SimpleComposer simpleComposer() {
    SimpleComposer result;
    // A fresh composer with its own DocumentStoreStrategy and ComposerCache, sharing only the
    // scoped PageFileStorage and FileIOProcessor.
    result = GalleroSdkModule_ProvideSimpleComposerFactory.provideSimpleComposer(galleroSdkModule, documentStoreStrategy(), pageFileStorage.get(), composerCache(), fileIOProcessor.get());
    return result;
  }

  private TextRecognition textRecognition() {
    TextRecognition result;
    // The Lazy wrapper keeps the heavy textRecognizerFactory graph (ten inputs) from being built
    // unless module code calls get on it.
    result = GalleroSdkModule_ProvidesTextRecognitionFactory.providesTextRecognition(galleroSdkModule, sapManager.get(), DoubleCheck.lazy(textRecognizerFactory));
    return result;
  }

  /**
   * Assigns providers in dependency order. Each create call captures the current value of the
   * fields passed to it, so a field must be set before any later line hands it on; for example,
   * sapManager needs application, and pageStorage and draftPageStorage need pageStorageSettings.
   * Moving a line above one of its inputs would capture a still-null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AndroidModule androidModuleParam,
      final GalleroSdkModule galleroSdkModuleParam,
      final SdkStorageModule sdkStorageModuleParam) {

    this.application = DoubleCheck.provider(AndroidModule_ProvidesApplicationFactory.create(androidModuleParam));

    // Only wires the provider here; the SapManager itself is created on the first get and cached
    // from then on.
    this.sapManager = DoubleCheck.provider(GalleroSdkModule_ProvidesSapManagerFactory.create(galleroSdkModuleParam, application));

    this.context = DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(androidModuleParam));

    this.sharedPreferences = DoubleCheck.provider(AndroidModule_ProvidesSharedPreferencesFactory.create(androidModuleParam));

    this.documentStoreStrategy = GalleroSdkModule_ProvideDocumentStoreStrategyFactory.create(galleroSdkModuleParam, context, sharedPreferences);

    // Unscoped and read only by the pageStorageProcessor provider. The contourDetector and
    // pageProcessor accessors call the module directly instead.
    this.contourDetector = GalleroSdkModule_ProvidesContourDetectorFactory.create(galleroSdkModuleParam);

    this.pageStorageSettings = DoubleCheck.provider(SdkStorageModule_ProvidePageStorageSettingsFactory.create(sdkStorageModuleParam));

    this.pageStorage = DoubleCheck.provider(SdkStorageModule_ProvidePageStorageFactory.create(sdkStorageModuleParam, pageStorageSettings));

    this.draftPageStorage = DoubleCheck.provider(SdkStorageModule_ProvideDraftPageStorageFactory.create(sdkStorageModuleParam, pageStorageSettings));

    this.blobStoreStrategy = GalleroSdkModule_ProvidesBlobStoreStrategyFactory.create(galleroSdkModuleParam, application, sharedPreferences);

    this.assetManager = DoubleCheck.provider(AndroidModule_ProvidesAssetManagerFactory.create(androidModuleParam));

    this.blobsStorage = GalleroSdkModule_ProvidesBlobsStorageFactory.create(galleroSdkModuleParam, sharedPreferences);

    this.blobFactory = GalleroSdkModule_ProvidesBlobFactoryFactory.create(galleroSdkModuleParam, blobStoreStrategy, blobsStorage, assetManager);

    this.blobManager = GalleroSdkModule_ProvidesBlobManagerFactory.create(galleroSdkModuleParam, blobStoreStrategy, assetManager, blobFactory);

    // Scoped, so the single ImageProcessor keeps the BlobManager produced by the unscoped
    // blobManager provider on its first get. BlobManagers returned later by blobManger() are
    // separate objects.
    this.imageProcessor = DoubleCheck.provider(GalleroSdkModule_ProvidesImageProcessorFactory.create(galleroSdkModuleParam, blobManager));

    this.fileIOProcessor = DoubleCheck.provider(SdkStorageModule_ProvideFileIOProcessorFactory.create(sdkStorageModuleParam));

    this.imageFileIOProcessor = DoubleCheck.provider(SdkStorageModule_ProvideImageFileIOProcessorFactory.create(sdkStorageModuleParam, fileIOProcessor));

    // Unscoped, but its only reader here is the scoped pageFileStorage provider, so in practice it
    // is asked once per component.
    this.pageStorageProcessor = GalleroSdkModule_ProvidesPageStorageProcessorFactory.create(galleroSdkModuleParam, contourDetector, pageStorage, draftPageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor);

    this.pageFileStorage = DoubleCheck.provider(SdkStorageModule_ProvidePageFileStorageFactory.create(sdkStorageModuleParam, pageStorageProcessor, pageStorage, fileIOProcessor));

    this.composerCache = GalleroSdkModule_ProvideComposerCacheFactory.create(galleroSdkModuleParam, context);

    this.simpleComposer = GalleroSdkModule_ProvideSimpleComposerFactory.create(galleroSdkModuleParam, documentStoreStrategy, pageFileStorage, composerCache, fileIOProcessor);

    this.jpegComposer = GalleroSdkModule_ProvideJpegComposerFactory.create(galleroSdkModuleParam, documentStoreStrategy, pageFileStorage);

    // Chooses between the simpleComposer and jpegComposer providers. Neither provider is scoped,
    // so whatever it builds is new per get.
    this.baseComposerFactory = GalleroSdkModule_ProvideBaseComposerFactoryFactory.create(galleroSdkModuleParam, simpleComposer, jpegComposer);

    // Built through the type's own factory with only the context, not through a module method.
    this.deviceUtils = DeviceUtils_Factory.create(context);

    this.imageProcessorBitmapBinarizer = ImageProcessorBitmapBinarizer_Factory.create(imageProcessor);

    // Adapts the ImageProcessorBitmapBinarizer, which in turn uses the scoped ImageProcessor, to
    // the OcrPdfRenderer.BitmapBinarizer type the renderer and text recognizer factory expect.
    this.bitmapBinarizer = GalleroSdkModule_ProvidesBitmapBinarizerFactory.create(galleroSdkModuleParam, imageProcessorBitmapBinarizer);

    // Shares the unscoped composerCache provider with simpleComposer, so each of them obtains its
    // own ComposerCache.
    this.ocrPdfRenderer = GalleroSdkModule_ProvideOcrPdfRendererFactory.create(galleroSdkModuleParam, documentStoreStrategy, blobStoreStrategy, pageFileStorage, bitmapBinarizer, fileIOProcessor, composerCache);

    this.ocrSettings = DoubleCheck.provider(GalleroSdkModule_ProvideOcrSettingsFactory.create(galleroSdkModuleParam));

    this.ocrComposer = GalleroSdkModule_ProvideOcrComposerFactory.create(galleroSdkModuleParam, blobManager, ocrPdfRenderer, simpleComposer, sapManager, ocrSettings);

    // Built through the type's own factory, with device utilities plus the OCR, simple and JPEG
    // composers to choose among.
    this.p2ComposerFactory = P2ComposerFactory_Factory.create(deviceUtils, ocrComposer, simpleComposer, jpegComposer);

    this.textRecognizerFactory = GalleroSdkModule_ProvideTextRecognizerFactoryFactory.create(galleroSdkModuleParam, sapManager, ocrPdfRenderer, documentStoreStrategy, simpleComposer, blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer);

    // This and the three result storages below are scoped, so each accessor or set that reads them
    // sees one instance per component.
    this.passportNfcScanner = DoubleCheck.provider(GalleroSdkModule_ProvidesPassportNfcScannerFactory.create(galleroSdkModuleParam));

    this.genericDocumentResultStorage = DoubleCheck.provider(GalleroSdkModule_ProvideGenericDocumentResultStorageFactory.create(galleroSdkModuleParam));

    this.medicalCertificateResultStorage = DoubleCheck.provider(GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory.create(galleroSdkModuleParam));

    this.checkRecognizerResultStorage = DoubleCheck.provider(GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory.create(galleroSdkModuleParam));
  }

  /**
   * androidModule and sdkStorageModule must be set; galleroSdkModule is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    /**
     * Optional: build substitutes a default instance when no module was set.
     */
    private GalleroSdkModule galleroSdkModule;

    private SdkStorageModule sdkStorageModuleParam;

    private AndroidModule androidModule;

    private Builder() {
    }

    /**
     * Fails through the requirement checks when the Android or storage module is missing. If no
     * GalleroSdkModule was given, a default one is created here.
     */
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      // The default is stored on the builder before the storage-module check. If that check then
      // fails, the builder already holds the default, and a later build call reuses it.
      if (galleroSdkModule == null) {
        this.galleroSdkModule = new GalleroSdkModule();
      }
      Preconditions.checkBuilderRequirement(sdkStorageModuleParam, SdkStorageModule.class);
      return new DaggerSdkComponent(androidModule, galleroSdkModule, sdkStorageModuleParam);
    }

    public Builder androidModule(AndroidModule androidModule) {
      // Rejects null at set time with a NullPointerException, so build can only find a module
      // missing if its setter was never called.
      this.androidModule = Objects.requireNonNull(androidModule);
      return this;
    }

    public Builder galleroSdkModule(GalleroSdkModule galleroSdkModule) {
      this.galleroSdkModule = Objects.requireNonNull(galleroSdkModule);
      return this;
    }

    public Builder sdkStorageModule(SdkStorageModule sdkStorageModule) {
      this.sdkStorageModuleParam = Objects.requireNonNull(sdkStorageModule);
      return this;
    }
  }

  @Override
  public Application provideApplication() {
    // This and the other accessors that read scoped fields return the same instance on every call.
    return application.get();
  }

  @Override
  public Context provideContext() {
    return context.get();
  }

  @Override
  public PageStorageSettings providePageStorageSettings() {
    return pageStorageSettings.get();
  }

  @Override
  public PageStorage providePageStorage() {
    return pageStorage.get();
  }

  @Override
  public DraftPageStorage provideDraftPageStorage() {
    return draftPageStorage.get();
  }

  @Override
  public CameraUiSettings provideCameraUiSettings() {
    CameraUiSettings result;
    // Not scoped: a new CameraUiSettings on each call.
    result = GalleroSdkModule_ProvideCameraUiSettingsFactory.provideCameraUiSettings(galleroSdkModule);
    return result;
  }

  @Override
  public SapManager sapManager() {
    return sapManager.get();
  }

  @Override
  public BlobFactory blobFactory() {
    // Bypasses the blobFactory provider field. Each call gets a new BlobStoreStrategy and
    // BlobsStorage but the shared AssetManager.
    BlobFactory result = GalleroSdkModule_ProvidesBlobFactoryFactory.providesBlobFactory(galleroSdkModule, blobStoreStrategy(), blobsStorage(), assetManager.get());
    return result;
  }

  @Override
  public io.gallero.sdk.process.BlurEstimator blurEstimator() {
    io.gallero.sdk.process.BlurEstimator result = GalleroSdkModule_ProvidesBlurEstimatorFactory.providesBlurEstimator(galleroSdkModule, sapManager.get());
    return result;
  }

  @Override
  public io.gallero.sdk.businesscard.BusinessCardsImageProcessor businessCardsImageProcessor() {
    // Builds a new OCR recognizer, PageProcessor and TextOrientationScanner on each call. The OCR
    // recognizer and the orientation scanner each create their own BlobManager through
    // blobManger().
    io.gallero.sdk.businesscard.BusinessCardsImageProcessor result = GalleroSdkModule_ProvidesBusinessCardsProcessorFactory.providesBusinessCardsProcessor(galleroSdkModule, ocrRecogniser(), pageFileStorage.get(), pageProcessor(), textOrientationScanner());
    return result;
  }

  @Override
  public io.gallero.sdk.tiff.TIFFWriter tiffWriter() {
    io.gallero.sdk.tiff.TIFFWriter result = GalleroSdkModule_ProvidesTiffWriterFactory.providesTiffWriter(galleroSdkModule, fileIOProcessor.get());
    return result;
  }

  @Override
  public DocumentProcessor documentProcessor() {
    DocumentProcessor result;
    // documentStoreStrategy() and documentProcessorMonitor() each build their own strategy, so one
    // DocumentProcessor sees two separate DocumentStoreStrategy instances.
    result = GalleroSdkModule_ProvidesDocumentProcessorFactory.providesDocumentProcessor(galleroSdkModule, sapManager.get(), documentStoreStrategy(), composerFactory(), documentProcessorMonitor());
    return result;
  }

  @Override
  public GalleroBarcodeDetector barcodeDetector() {
    GalleroBarcodeDetector result = GalleroSdkModule_GalleroBarcodeDetectorFactory.galleroBarcodeDetector(galleroSdkModule, sapManager.get());
    return result;
  }

  @Override
  public BarcodeDocumentParser barcodeDocumentParser() {
    BarcodeDocumentParser result;
    result = GalleroSdkModule_GalleroBarcodeDocumentParserFactory.galleroBarcodeDocumentParser(galleroSdkModule, sapManager.get());
    return result;
  }

  @Override
  public NfcPassportFileStorage nfcPassportFileStorage() {
    NfcPassportFileStorage result;
    result = GalleroSdkModule_ProvidesNfcPassportFileStorageFactory.providesNfcPassportFileStorage(galleroSdkModule, application.get());
    return result;
  }

  @Override
  public DraftPagesRepository draftPagesRepository() {
    DraftPagesRepository result;
    // Uses a newly built PageStorageProcessor, not the one held inside the scoped PageFileStorage.
    result = io.gallero.sdk.di.GalleroSdkModule_ProvidesDraftPagesRepositoryFactory.providesDraftPagesRepository(galleroSdkModule, providePageStorageProcessor());
    return result;
  }

  @Override
  public HealthInsuranceCardScanner hicScanner() {
    HealthInsuranceCardScanner result;
    // blobManger() builds a new BlobManager on every call. This scanner and the pay-form, MRZ,
    // medical-certificate, text, document and plate scanners below therefore never share one.
    result = GalleroSdkModule_ProvidesHICScannerFactory.providesHICScanner(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public BlobManager blobManger() {
    BlobManager result;
    // blobFactory() makes its own BlobStoreStrategy, so each call creates two strategies: one
    // passed here and one inside the BlobFactory.
    result = GalleroSdkModule_ProvidesBlobManagerFactory.providesBlobManager(galleroSdkModule, blobStoreStrategy(), assetManager.get(), blobFactory());
    return result;
  }

  @Override
  public PayFormScanner payFormScanner() {
    PayFormScanner result;
    result = GalleroSdkModule_ProvidesPayFormScannerFactory.providesPayFormScanner(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public MedicalCertificateRecognizer mcRecognizer() {
    MedicalCertificateRecognizer result;
    result = GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory.providesMedicalCertificateRecognizer(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public MRZScanner mrzScanner() {
    MRZScanner result;
    result = GalleroSdkModule_ProvidesMRZScannerFactory.providesMRZScanner(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public GenericTextRecognizer genericTextRecognizer() {
    GenericTextRecognizer result;
    result = GalleroSdkModule_ProvideGenericTextScannerFactory.provideGenericTextScanner(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    GenericDocumentRecognizer result;
    result = GalleroSdkModule_ProvideGenericDocumentRecognizerFactory.provideGenericDocumentRecognizer(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    LicensePlateScanner result;
    result = GalleroSdkModule_ProvideLicensePlateScannerFactory.provideLicensePlateScanner(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public ImageProcessor imageProcessor() {
    return imageProcessor.get();
  }

  @Override
  public PageProcessor pageProcessor() {
    PageProcessor result;
    // Takes a ContourDetector made fresh from the module rather than from the contourDetector
    // field; both paths give a new instance.
    result = GalleroSdkModule_ProvidesPageProcessorFactory.providesPageProcessor(galleroSdkModule, pageFileStorage.get(), GalleroSdkModule_ProvidesContourDetectorFactory.providesContourDetector(galleroSdkModule), imageProcessor.get());
    return result;
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    MultipleObjectsDetector result;
    result = GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory.providesMultipleObjectsDetector(galleroSdkModule, sapManager.get());
    return result;
  }

  @Override
  public CheckRecognizer checkRecognizer() {
    CheckRecognizer result;
    // Unlike the other recognizers, it is given the scoped ImageProcessor instead of a
    // BlobManager.
    result = GalleroSdkModule_ProvidesCheckRecognizerFactory.providesCheckRecognizer(galleroSdkModule, sapManager.get(), imageProcessor.get());
    return result;
  }

  @Override
  public ContourDetector contourDetector() {
    ContourDetector result;
    // Not scoped: a new detector on each call.
    result = GalleroSdkModule_ProvidesContourDetectorFactory.providesContourDetector(galleroSdkModule);
    return result;
  }

  @Override
  public PdfPagesExtractor pdfPagesExtractor() {
    PdfPagesExtractor result;
    result = GalleroSdkModule_ProvidePdfImporterFactory.providePdfImporter(galleroSdkModule, pageFileStorage.get(), fileIOProcessor.get());
    return result;
  }

  @Override
  public PDFRenderer pdfRenderer() {
    PDFRenderer result;
    // The heaviest accessor. documentDraftExtractor, documentProcessor, simpleComposer and cleaner
    // are all built fresh, so one call creates six DocumentStoreStrategy instances: one direct,
    // one in the combined extractor, two in documentProcessor, one in simpleComposer and one in
    // cleaner.
    result = io.gallero.sdk.di.GalleroSdkModule_PdfRendererFactory.pdfRenderer(galleroSdkModule, context.get(), fileIOProcessor.get(), documentDraftExtractor(), documentProcessor(), documentStoreStrategy(), simpleComposer(), cleaner(), sapManager.get());
    return result;
  }

  @Override
  public PassportNfcScanner passportNfcScanner() {
    return passportNfcScanner.get();
  }

  @Override
  public TextOrientationScanner textOrientationScanner() {
    TextOrientationScanner result;
    result = GalleroSdkModule_TextOrientationRecognizerFactory.textOrientationRecognizer(galleroSdkModule, sapManager.get(), blobManger());
    return result;
  }

  @Override
  public OpticalCharacterRecognizer ocrRecogniser() {
    OpticalCharacterRecognizer result;
    // textRecognition() is built per call, and its TextRecognizerFactory stays deferred behind a
    // Lazy until used.
    result = GalleroSdkModule_OcrRecogniserFactory.ocrRecogniser(galleroSdkModule, context.get(), sapManager.get(), textRecognition(), blobManger());
    return result;
  }

  @Override
  public Cleaner cleaner() {
    Cleaner result;
    // Receives a new PageStorageProcessor from providePageStorageProcessor and its own
    // DocumentStoreStrategy.
    result = GalleroSdkModule_ProvideCleanerFactory.provideCleaner(galleroSdkModule, documentStoreStrategy(), providePageStorageProcessor());
    return result;
  }

  @Override
  public BarcodeFileStorage provideBarcodeFileStorage() {
    // A new BarcodeFileStorage on each call, built from the scoped Application.
    return GalleroSdkModule_ProvidesBarcodeFileStorageFactory.providesBarcodeFileStorage(galleroSdkModule, application.get());
  }

  @Override
  public FileIOProcessor provideFileIOProcessor() {
    return fileIOProcessor.get();
  }

  @Override
  public ImageFileIOProcessor provideImageFileIOProcessor() {
    return imageFileIOProcessor.get();
  }

  @Override
  public PageFileStorage providePageFileStorage() {
    return pageFileStorage.get();
  }

  @Override
  public PageStorageProcessor providePageStorageProcessor() {
    // Repeats the pageStorageProcessor provider's wiring as direct calls. Each call makes a new
    // ContourDetector and processor but reuses the scoped storages, settings, ImageProcessor and
    // ImageFileIOProcessor.
    return GalleroSdkModule_ProvidesPageStorageProcessorFactory.providesPageStorageProcessor(galleroSdkModule,
        GalleroSdkModule_ProvidesContourDetectorFactory.providesContourDetector(galleroSdkModule), pageStorage.get(),
        draftPageStorage.get(), pageStorageSettings.get(), imageProcessor.get(), imageFileIOProcessor.get());
  }
}
