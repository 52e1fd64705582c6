/*
 * Builds a MultipleDocumentsDraftExtractor by passing SharedPreferences to the module's
 * provideMultipleDocumentsDraftExtractor method. The preferences come from a provider that get()
 * queries on each call. The static helper makes the module call and enforces a non-null result.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory implements Factory<MultipleDocumentsDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory(GalleroSdkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MultipleDocumentsDraftExtractor get() {
    // The preferences are fetched before the module method runs, so an exception from that
    // provider stops the call before any extractor is built.
    return provideMultipleDocumentsDraftExtractor(module, preferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory create(
      GalleroSdkModule module, Provider<SharedPreferences> preferencesProvider) {
    return new GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory(module, preferencesProvider);
  }

  public static MultipleDocumentsDraftExtractor provideMultipleDocumentsDraftExtractor(
      GalleroSdkModule instance, SharedPreferences preferences) {
    MultipleDocumentsDraftExtractor extractor = instance.provideMultipleDocumentsDraftExtractor(preferences);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(extractor);
    return extractor;
  }
}
