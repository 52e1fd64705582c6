/*
 * Supplies the DocumentDraftExtractor by passing a CombinedDocumentDraftExtractor and a
 * MultipleDocumentsDraftExtractor to GalleroSdkModule.providesDocumentDraftExtractor. Unlike the
 * Lazy handles in the composer factory, both concrete extractors are built on every get() call
 * before the module sees them, even if the module returns only one of them.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesDocumentDraftExtractorFactory implements Factory<DocumentDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider;

  private final Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider;

  /**
   * Keeps the providers unresolved until get().
   */
  public GalleroSdkModule_ProvidesDocumentDraftExtractorFactory(GalleroSdkModule galleroSdkModule,
      Provider<CombinedDocumentDraftExtractor> provider,
      Provider<MultipleDocumentsDraftExtractor> provider2) {
    this.module = galleroSdkModule;
    this.combinedDocumentDraftExtractorProvider = provider;
    this.multipleDocumentsDraftExtractorProvider = provider2;
  }

  @Override
  public DocumentDraftExtractor get() {
    // Resolves the combined extractor first, then the multiple-documents one; each get() triggers
    // both providers.
    return providesDocumentDraftExtractor(this.module, this.combinedDocumentDraftExtractorProvider.get(), this.multipleDocumentsDraftExtractorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentDraftExtractorFactory create(
      GalleroSdkModule galleroSdkModule, Provider<CombinedDocumentDraftExtractor> provider,
      Provider<MultipleDocumentsDraftExtractor> provider2) {
    return new GalleroSdkModule_ProvidesDocumentDraftExtractorFactory(galleroSdkModule, provider, provider2);
  }

  /**
   * Static path for callers already holding both extractors; it applies the same null check as
   * get().
   */
  public static DocumentDraftExtractor providesDocumentDraftExtractor(
      GalleroSdkModule galleroSdkModule,
      CombinedDocumentDraftExtractor combinedDocumentDraftExtractor,
      MultipleDocumentsDraftExtractor multipleDocumentsDraftExtractor) {
    DocumentDraftExtractor documentDraftExtractor = galleroSdkModule.providesDocumentDraftExtractor(combinedDocumentDraftExtractor, multipleDocumentsDraftExtractor);
    // Rejects a null module result with NullPointerException.
    Preconditions.checkNotNull(documentDraftExtractor);
    return documentDraftExtractor;
  }
}
