/*
 * Supplies a BusinessCardsImageProcessor by gathering four collaborators and passing them to
 * GalleroSdkModule.providesBusinessCardsProcessor: an OpticalCharacterRecognizer, a
 * PageFileStorage, a PageProcessor and a TextOrientationScanner. The providers are held from
 * construction, but none is asked for a value until get(). Each get() then fetches all four before
 * the module builds the processor. The static method performs the same module call and null check
 * for callers that already hold the four objects.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesBusinessCardsProcessorFactory implements Factory<BusinessCardsImageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<PageProcessor> pageProcessorProvider;

  private final Provider<TextOrientationScanner> textOrientationScannerProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the four
   * collaborators.
   */
  public GalleroSdkModule_ProvidesBusinessCardsProcessorFactory(GalleroSdkModule galleroSdkModule,
      Provider<OpticalCharacterRecognizer> provider, Provider<PageFileStorage> provider2,
      Provider<PageProcessor> provider3, Provider<TextOrientationScanner> provider4) {
    this.module = galleroSdkModule;
    this.opticalCharacterRecognizerProvider = provider;
    this.pageFileStorageProvider = provider2;
    this.pageProcessorProvider = provider3;
    this.textOrientationScannerProvider = provider4;
  }

  @Override
  public BusinessCardsImageProcessor get() {
    // All four providers are resolved, in argument order, before the module method runs; a failure
    // in any of them stops creation.
    return providesBusinessCardsProcessor(this.module, this.opticalCharacterRecognizerProvider.get(), this.pageFileStorageProvider.get(), this.pageProcessorProvider.get(), this.textOrientationScannerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBusinessCardsProcessorFactory create(GalleroSdkModule galleroSdkModule,
      Provider<OpticalCharacterRecognizer> provider, Provider<PageFileStorage> provider2,
      Provider<PageProcessor> provider3, Provider<TextOrientationScanner> provider4) {
    return new GalleroSdkModule_ProvidesBusinessCardsProcessorFactory(galleroSdkModule, provider, provider2, provider3, provider4);
  }

  public static BusinessCardsImageProcessor providesBusinessCardsProcessor(GalleroSdkModule galleroSdkModule,
      OpticalCharacterRecognizer opticalCharacterRecognizer, PageFileStorage pageFileStorage,
      PageProcessor pageProcessor, TextOrientationScanner textOrientationScanner) {
    BusinessCardsImageProcessor businessCardsImageProcessor = galleroSdkModule.providesBusinessCardsProcessor(opticalCharacterRecognizer, pageFileStorage, pageProcessor, textOrientationScanner);
    // Turns a null processor from the module into a NullPointerException at this point.
    Preconditions.checkNotNull(businessCardsImageProcessor);
    return businessCardsImageProcessor;
  }
}
