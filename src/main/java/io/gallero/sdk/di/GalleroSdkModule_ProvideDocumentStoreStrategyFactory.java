/*
 * Produces the DocumentStoreStrategy that several other factories here take as a dependency, from
 * a Context and SharedPreferences passed to the module's provideDocumentStoreStrategy. Each get
 * resolves both Providers in parameter order and asks the module again. A null strategy is
 * rejected with a NullPointerException.
 */
package io.gallero.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.DocumentStoreStrategy;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideDocumentStoreStrategyFactory implements Factory<DocumentStoreStrategy> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public GalleroSdkModule_ProvideDocumentStoreStrategyFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DocumentStoreStrategy get() {
    // Context is requested before preferences; if the Context Provider throws, preferences are
    // never read.
    return provideDocumentStoreStrategy(module, contextProvider.get(), preferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentStoreStrategyFactory create(
      GalleroSdkModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new GalleroSdkModule_ProvideDocumentStoreStrategyFactory(module, contextProvider, preferencesProvider);
  }

  public static DocumentStoreStrategy provideDocumentStoreStrategy(GalleroSdkModule instance,
      Context context, SharedPreferences preferences) {
    DocumentStoreStrategy strategy = instance.provideDocumentStoreStrategy(context, preferences);
    // Guarantees that the strategy handed on to consumers such as the cleaner and composer
    // factories is never null.
    Preconditions.checkNotNull(strategy);
    return strategy;
  }
}
