/*
 * Produces a CombinedDocumentDraftExtractor from a DocumentStoreStrategy and SharedPreferences,
 * which are taken from Providers and passed to the module's provideCombinedDocumentDraftExtractor.
 * create builds the factory without touching either Provider. Each later get resolves both
 * dependencies in parameter order and asks the module for a fresh extractor. A null result is
 * rejected before it can be injected.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.persistence.DocumentStoreStrategy;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory implements Factory<CombinedDocumentDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> strategyProvider;

  /**
   * SharedPreferences comes from its own Provider, so the module method receives whatever
   * preferences instance that binding supplies.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> strategyProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.strategyProvider = strategyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CombinedDocumentDraftExtractor get() {
    // Strategy first, then preferences, by left-to-right argument evaluation.
    return provideCombinedDocumentDraftExtractor(module, strategyProvider.get(), preferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory create(
      GalleroSdkModule module, Provider<DocumentStoreStrategy> strategyProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory(module, strategyProvider, preferencesProvider);
  }

  public static CombinedDocumentDraftExtractor provideCombinedDocumentDraftExtractor(
      GalleroSdkModule instance, DocumentStoreStrategy strategy,
      SharedPreferences preferences) {
    CombinedDocumentDraftExtractor extractor = instance.provideCombinedDocumentDraftExtractor(strategy, preferences);
    // A null extractor from the module raises a NullPointerException here.
    Preconditions.checkNotNull(extractor);
    return extractor;
  }
}
