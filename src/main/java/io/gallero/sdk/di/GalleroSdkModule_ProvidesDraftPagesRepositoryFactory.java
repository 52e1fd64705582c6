/*
 * Supplies a DraftPagesRepository by handing a PageStorageProcessor, taken from its provider, to
 * GalleroSdkModule.providesDraftPagesRepository. The processor is resolved on each get() call, and
 * the repository is checked for null before it is returned.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.PageStorageProcessor;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesDraftPagesRepositoryFactory implements Factory<DraftPagesRepository> {
  private final GalleroSdkModule module;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  /**
   * Stores the provider only; no PageStorageProcessor exists until get() runs.
   */
  public GalleroSdkModule_ProvidesDraftPagesRepositoryFactory(GalleroSdkModule galleroSdkModule,
      Provider<PageStorageProcessor> provider) {
    this.module = galleroSdkModule;
    this.pageStorageProcessorProvider = provider;
  }

  @Override
  public DraftPagesRepository get() {
    return providesDraftPagesRepository(this.module, this.pageStorageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDraftPagesRepositoryFactory create(
      GalleroSdkModule galleroSdkModule, Provider<PageStorageProcessor> provider) {
    return new GalleroSdkModule_ProvidesDraftPagesRepositoryFactory(galleroSdkModule, provider);
  }

  /**
   * Same module call and null check as get(), for a processor already in hand.
   */
  public static DraftPagesRepository providesDraftPagesRepository(GalleroSdkModule galleroSdkModule,
      PageStorageProcessor pageStorageProcessor) {
    DraftPagesRepository draftPagesRepository = galleroSdkModule.providesDraftPagesRepository(pageStorageProcessor);
    // A null repository from the module fails fast here with NullPointerException.
    Preconditions.checkNotNull(draftPagesRepository);
    return draftPagesRepository;
  }
}
