/*
 * Supplies a BaseComposerFactory by taking one SimpleComposer and one JpegComposer from their
 * Providers and passing both to the module's provideBaseComposerFactory. Each get call resolves
 * both composers again and asks the module for a new result, which is rejected if null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideBaseComposerFactoryFactory implements Factory<BaseComposerFactory> {
  private final GalleroSdkModule module;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<JpegComposer> jpegComposerProvider;

  public GalleroSdkModule_ProvideBaseComposerFactoryFactory(GalleroSdkModule module,
      Provider<SimpleComposer> simpleComposerProvider, Provider<JpegComposer> jpegComposerProvider) {
    this.module = module;
    this.simpleComposerProvider = simpleComposerProvider;
    this.jpegComposerProvider = jpegComposerProvider;
  }

  @Override
  public BaseComposerFactory get() {
    // The simple composer is resolved before the JPEG composer, following Java's left-to-right
    // argument evaluation.
    return provideBaseComposerFactory(module, simpleComposerProvider.get(), jpegComposerProvider.get());
  }

  public static GalleroSdkModule_ProvideBaseComposerFactoryFactory create(
      GalleroSdkModule module, Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    // Returns a fresh factory each time; it reads neither Provider.
    return new GalleroSdkModule_ProvideBaseComposerFactoryFactory(module, simpleComposerProvider, jpegComposerProvider);
  }

  public static BaseComposerFactory provideBaseComposerFactory(GalleroSdkModule instance,
      SimpleComposer simpleComposer, JpegComposer jpegComposer) {
    BaseComposerFactory factory = instance.provideBaseComposerFactory(simpleComposer, jpegComposer);
    // Throws NullPointerException if the module returns null, so every injected
    // BaseComposerFactory is non-null.
    Preconditions.checkNotNull(factory);
    return factory;
  }
}
