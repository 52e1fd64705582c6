/*
 * Produces an OcrComposer from five dependencies: a BlobManager, an OcrPdfRenderer, a
 * SimpleComposer, a SapManager and OcrSettings. Each dependency is held as a Provider and resolved
 * only when get() runs. All five are then passed to the module's provideOcrComposer method through
 * the static helper, which also rejects null. create() and the constructor are two equivalent ways
 * to wire in the same providers.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.process.compose.OcrComposer;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideOcrComposerFactory implements Factory<OcrComposer> {
  private final GalleroSdkModule module;

  private final Provider<BlobManager> blobManagerProvider;

  private final Provider<OcrPdfRenderer> ocrPdfRendererProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<OcrSettings> ocrSettingsProvider;

  public GalleroSdkModule_ProvideOcrComposerFactory(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider, Provider<OcrPdfRenderer> ocrPdfRendererProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider,
      Provider<OcrSettings> ocrSettingsProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
    this.ocrPdfRendererProvider = ocrPdfRendererProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
  }

  @Override
  public OcrComposer get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // blob manager, PDF renderer, simple composer, SapManager, settings. If one throws, the later
    // ones are not queried and the module is not called.
    return provideOcrComposer(module, blobManagerProvider.get(), ocrPdfRendererProvider.get(), simpleComposerProvider.get(), sapManagerProvider.get(), ocrSettingsProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrComposerFactory create(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider, Provider<OcrPdfRenderer> ocrPdfRendererProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider,
      Provider<OcrSettings> ocrSettingsProvider) {
    return new GalleroSdkModule_ProvideOcrComposerFactory(module, blobManagerProvider, ocrPdfRendererProvider, simpleComposerProvider, sapManagerProvider, ocrSettingsProvider);
  }

  public static OcrComposer provideOcrComposer(GalleroSdkModule instance, BlobManager blobManager,
      OcrPdfRenderer ocrPdfRenderer, SimpleComposer simpleComposer, SapManager sapManager,
      OcrSettings ocrSettings) {
    // The argument order matches the module method's parameter list. Every type is distinct, so
    // swapping two arguments would not compile.
    OcrComposer ocrComposer = instance.provideOcrComposer(blobManager, ocrPdfRenderer, simpleComposer, sapManager, ocrSettings);
    // Turns a null return into a NullPointerException, so get() never yields null.
    Preconditions.checkNotNullFromProvides(ocrComposer);
    return ocrComposer;
  }
}
