/*
 * Supplies a CheckRecognizer from GalleroSdkModule.providesCheckRecognizer, feeding it a
 * SapManager and an ImageProcessor resolved from their providers. Both dependencies are fetched
 * anew on every get() call, and the module result is checked for null before it is returned. This
 * class keeps no instance of its own.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.check.CheckRecognizer;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesCheckRecognizerFactory implements Factory<CheckRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  public GalleroSdkModule_ProvidesCheckRecognizerFactory(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<ImageProcessor> provider2) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
    this.imageProcessorProvider = provider2;
  }

  @Override
  public CheckRecognizer get() {
    // SapManager is resolved first, then ImageProcessor, following Java's left-to-right argument
    // evaluation.
    return providesCheckRecognizer(this.module, this.sapManagerProvider.get(), this.imageProcessorProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static GalleroSdkModule_ProvidesCheckRecognizerFactory create(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<ImageProcessor> provider2) {
    return new GalleroSdkModule_ProvidesCheckRecognizerFactory(galleroSdkModule, provider, provider2);
  }

  public static CheckRecognizer providesCheckRecognizer(GalleroSdkModule galleroSdkModule,
      SapManager sapManager, ImageProcessor imageProcessor) {
    CheckRecognizer checkRecognizer = galleroSdkModule.providesCheckRecognizer(sapManager, imageProcessor);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(checkRecognizer);
    return checkRecognizer;
  }
}
