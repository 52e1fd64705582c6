/*
 * Supplies a PdfPagesExtractor by passing PageFileStorage and a FileIOProcessor to the module's
 * providePdfImporter method. Both inputs are held as providers and resolved only inside get(). The
 * static helper performs the module call and rejects a null result, so the same path runs whether
 * the factory or a direct caller uses it.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidePdfImporterFactory implements Factory<PdfPagesExtractor> {
  private final GalleroSdkModule module;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvidePdfImporterFactory(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public PdfPagesExtractor get() {
    // Both dependencies are resolved fresh on each call, storage before processor, and then passed
    // through the static helper.
    return providePdfImporter(module, pageFileStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidePdfImporterFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidePdfImporterFactory(module, pageFileStorageProvider, fileIOProcessorProvider);
  }

  public static PdfPagesExtractor providePdfImporter(GalleroSdkModule instance,
      PageFileStorage pageFileStorage, FileIOProcessor fileIOProcessor) {
    PdfPagesExtractor extractor = instance.providePdfImporter(pageFileStorage, fileIOProcessor);
    // Throws NullPointerException instead of returning a null extractor.
    Preconditions.checkNotNullFromProvides(extractor);
    return extractor;
  }
}
