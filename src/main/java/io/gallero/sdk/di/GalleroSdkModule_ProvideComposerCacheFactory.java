/*
 * Produces a ComposerCache by passing a Context, read from its Provider, to the module's
 * provideComposerCache. Each get call resolves the Context and invokes the module again, and a
 * null cache is rejected with a NullPointerException.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.compose.ComposerCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideComposerCacheFactory implements Factory<ComposerCache> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  public GalleroSdkModule_ProvideComposerCacheFactory(GalleroSdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComposerCache get() {
    // No instance is held between calls, so a second get may return a different cache unless the
    // module itself reuses one.
    return provideComposerCache(module, contextProvider.get());
  }

  public static GalleroSdkModule_ProvideComposerCacheFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider) {
    return new GalleroSdkModule_ProvideComposerCacheFactory(module, contextProvider);
  }

  public static ComposerCache provideComposerCache(GalleroSdkModule instance,
      Context context) {
    ComposerCache cache = instance.provideComposerCache(context);
    Preconditions.checkNotNull(cache);
    return cache;
  }
}
