/*
 * Produces an OcrPdfRenderer from six collaborators: document and blob store strategies, page file
 * storage, the BitmapBinarizer nested in OcrPdfRenderer, a FileIOProcessor and a ComposerCache.
 * The fields hold providers rather than instances, so nothing is resolved until get() is called.
 * get() then resolves all six and hands them to the module's provideOcrPdfRenderer method through
 * the static helper. A caller that already holds the six instances can use the helper directly.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideOcrPdfRendererFactory implements Factory<OcrPdfRenderer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  /**
   * Supplies the binarizer the renderer is built with. This is the same nested
   * OcrPdfRenderer.BitmapBinarizer type that GalleroSdkModule_ProvidesBitmapBinarizerFactory
   * supplies.
   */
  private final Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<ComposerCache> composerCacheProvider;

  public GalleroSdkModule_ProvideOcrPdfRendererFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<ComposerCache> composerCacheProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.composerCacheProvider = composerCacheProvider;
  }

  @Override
  public OcrPdfRenderer get() {
    // Arguments are evaluated left to right: the document store strategy is resolved first and the
    // composer cache last. An exception from any provider aborts the call before the module runs.
    return provideOcrPdfRenderer(module, documentStoreStrategyProvider.get(), blobStoreStrategyProvider.get(), pageFileStorageProvider.get(), bitmapBinarizerProvider.get(), fileIOProcessorProvider.get(), composerCacheProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrPdfRendererFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<ComposerCache> composerCacheProvider) {
    return new GalleroSdkModule_ProvideOcrPdfRendererFactory(module, documentStoreStrategyProvider, blobStoreStrategyProvider, pageFileStorageProvider, bitmapBinarizerProvider, fileIOProcessorProvider, composerCacheProvider);
  }

  public static OcrPdfRenderer provideOcrPdfRenderer(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, BlobStoreStrategy blobStoreStrategy,
      PageFileStorage pageFileStorage, OcrPdfRenderer.BitmapBinarizer bitmapBinarizer,
      FileIOProcessor fileIOProcessor, ComposerCache composerCache) {
    // PageFileStorage, FileIOProcessor and ComposerCache are also parameters of the simple
    // composer factory. Whether the two share instances depends on the providers passed in, not on
    // this class.
    OcrPdfRenderer ocrPdfRenderer = instance.provideOcrPdfRenderer(documentStoreStrategy, blobStoreStrategy, pageFileStorage, bitmapBinarizer, fileIOProcessor, composerCache);
    // A null renderer from the module is turned into a NullPointerException.
    Preconditions.checkNotNullFromProvides(ocrPdfRenderer);
    return ocrPdfRenderer;
  }
}
