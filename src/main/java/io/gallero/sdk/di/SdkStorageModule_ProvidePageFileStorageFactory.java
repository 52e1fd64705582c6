/*
 * Supplies a PageFileStorage that the storage module builds from a PageStorageProcessor, a
 * PageStorage and a FileIOProcessor. get resolves all three and passes them to the static
 * providePageFileStorage helper. Resolving the PageStorageProcessor can itself pull in a
 * PageStorage, a DraftPageStorage and more, since its factory in this package depends on them. The
 * PageFileStorage built here is in turn an input of the PageProcessor factory.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkStorageModule_ProvidePageFileStorageFactory implements Factory<PageFileStorage> {
  private final SdkStorageModule module;

  /**
   * None of these providers runs at construction; all three are read on each get call.
   */
  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  private final Provider<PageStorage> pageStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvidePageFileStorageFactory(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public PageFileStorage get() {
    // Left-to-right evaluation resolves the PageStorageProcessor first, then the PageStorage, then
    // the FileIOProcessor.
    return providePageFileStorage(module, pageStorageProcessorProvider.get(), pageStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvidePageFileStorageFactory create(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvidePageFileStorageFactory(module, pageStorageProcessorProvider, pageStorageProvider, fileIOProcessorProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static PageFileStorage providePageFileStorage(SdkStorageModule instance,
      PageStorageProcessor pageStorageProcessor, PageStorage pageStorage,
      FileIOProcessor fileIOProcessor) {
    PageFileStorage pageFileStorage = instance.providePageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor);
    // The storage goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(pageFileStorage);
    return pageFileStorage;
  }
}
