/*
 * Produces a Cleaner from a DocumentStoreStrategy and a PageStorageProcessor, both read from
 * Providers and passed to the module's provideCleaner. The factory keeps no state besides the
 * module and the two Providers. Each get call therefore resolves both collaborators again and asks
 * the module for a new Cleaner, rejecting null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.cleanup.Cleaner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideCleanerFactory implements Factory<Cleaner> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> strategyProvider;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  public GalleroSdkModule_ProvideCleanerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider,
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    this.module = module;
    this.strategyProvider = strategyProvider;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
  }

  @Override
  public Cleaner get() {
    // The strategy is resolved before the page storage processor. If the strategy Provider throws,
    // the processor is never requested.
    return provideCleaner(module, strategyProvider.get(), pageStorageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideCleanerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider,
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    return new GalleroSdkModule_ProvideCleanerFactory(module, strategyProvider, pageStorageProcessorProvider);
  }

  public static Cleaner provideCleaner(GalleroSdkModule instance,
      DocumentStoreStrategy strategy, PageStorageProcessor pageStorageProcessor) {
    Cleaner cleaner = instance.provideCleaner(strategy, pageStorageProcessor);
    // Throws NullPointerException when the module returns null, so callers can rely on a non-null
    // Cleaner.
    Preconditions.checkNotNull(cleaner);
    return cleaner;
  }
}
