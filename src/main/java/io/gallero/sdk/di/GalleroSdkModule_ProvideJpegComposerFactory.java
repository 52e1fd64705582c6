/*
 * Produces a JpegComposer from a DocumentStoreStrategy and a PageFileStorage, both taken from
 * Providers and passed to the module's provideJpegComposer. The factory stores only the module and
 * the two Providers. Each get call therefore resolves both collaborators in parameter order and
 * asks the module again. A null composer is rejected.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideJpegComposerFactory implements Factory<JpegComposer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> strategyProvider;

  /**
   * Supplies the PageFileStorage argument and is read only when get runs.
   */
  private final Provider<PageFileStorage> pageFileStorageProvider;

  public GalleroSdkModule_ProvideJpegComposerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    this.module = module;
    this.strategyProvider = strategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
  }

  @Override
  public JpegComposer get() {
    // The strategy is resolved before the page file storage, by Java's left-to-right argument
    // evaluation.
    return provideJpegComposer(module, strategyProvider.get(), pageFileStorageProvider.get());
  }

  public static GalleroSdkModule_ProvideJpegComposerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    return new GalleroSdkModule_ProvideJpegComposerFactory(module, strategyProvider, pageFileStorageProvider);
  }

  public static JpegComposer provideJpegComposer(GalleroSdkModule instance,
      DocumentStoreStrategy strategy, PageFileStorage pageFileStorage) {
    JpegComposer composer = instance.provideJpegComposer(strategy, pageFileStorage);
    // Throws NullPointerException if the module returns null, keeping null out of the
    // BaseComposerFactory that consumes this composer.
    Preconditions.checkNotNull(composer);
    return composer;
  }
}
