/*
 * Builds DefaultBusinessCardsImageProcessor objects for dependency injection from four providers:
 * a text recognizer, page file storage, a page processor and a text orientation scanner. create
 * wraps the providers in a factory, and get pulls one value from each provider and hands them to
 * newInstance. newInstance then calls the constructor in that fixed order.
 */
package io.gallero.sdk.businesscard;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import javax.inject.Provider;

public final class DefaultBusinessCardsImageProcessor_Factory implements Factory<DefaultBusinessCardsImageProcessor> {
  private final Provider<OpticalCharacterRecognizer> recognizerProvider;

  private final Provider<PageFileStorage> storageProvider;

  private final Provider<PageProcessor> processorProvider;

  private final Provider<TextOrientationScanner> scannerProvider;

  public DefaultBusinessCardsImageProcessor_Factory(
      Provider<OpticalCharacterRecognizer> recognizerProvider,
      Provider<PageFileStorage> storageProvider,
      Provider<PageProcessor> processorProvider,
      Provider<TextOrientationScanner> scannerProvider) {
    this.recognizerProvider = recognizerProvider;
    this.storageProvider = storageProvider;
    this.processorProvider = processorProvider;
    this.scannerProvider = scannerProvider;
  }

  @Override
  public DefaultBusinessCardsImageProcessor get() {
    // Each call asks every provider anew, so whether dependencies are shared between processors or
    // fresh depends on how those providers are scoped.
    return newInstance(recognizerProvider.get(), storageProvider.get(), processorProvider.get(), scannerProvider.get());
  }

  public static DefaultBusinessCardsImageProcessor_Factory create(
      Provider<OpticalCharacterRecognizer> recognizerProvider,
      Provider<PageFileStorage> storageProvider,
      Provider<PageProcessor> processorProvider,
      Provider<TextOrientationScanner> scannerProvider) {
    return new DefaultBusinessCardsImageProcessor_Factory(recognizerProvider, storageProvider, processorProvider, scannerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a processor without going through
   * providers.
   */
  public static DefaultBusinessCardsImageProcessor newInstance(OpticalCharacterRecognizer recognizer,
      PageFileStorage storage, PageProcessor processor, TextOrientationScanner scanner) {
    return new DefaultBusinessCardsImageProcessor(recognizer, storage, processor, scanner);
  }
}
