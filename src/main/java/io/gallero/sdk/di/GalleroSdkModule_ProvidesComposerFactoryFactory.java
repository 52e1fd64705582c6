/*
 * Supplies a ComposerFactory by giving GalleroSdkModule.providesComposerFactory a resolved
 * SapManager plus lazy handles to a BaseComposerFactory and a P2ComposerFactory. Only the
 * SapManager is created eagerly. The two composer factories are built only if the module calls
 * get() on their Lazy wrappers, so one the module never asks for is never created.
 */
package io.gallero.sdk.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesComposerFactoryFactory implements Factory<ComposerFactory> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BaseComposerFactory> baseComposerFactoryProvider;

  private final Provider<P2ComposerFactory> p2ComposerFactoryProvider;

  public GalleroSdkModule_ProvidesComposerFactoryFactory(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<BaseComposerFactory> provider2,
      Provider<P2ComposerFactory> provider3) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
    this.baseComposerFactoryProvider = provider2;
    this.p2ComposerFactoryProvider = provider3;
  }

  @Override
  public ComposerFactory get() {
    // DoubleCheck.lazy wraps each provider so that the first Lazy.get() creates the instance and
    // later calls on the same Lazy return it. New wrappers are made on every factory get().
    return providesComposerFactory(this.module, this.sapManagerProvider.get(), DoubleCheck.lazy(this.baseComposerFactoryProvider), DoubleCheck.lazy(this.p2ComposerFactoryProvider));
  }

  public static GalleroSdkModule_ProvidesComposerFactoryFactory create(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<BaseComposerFactory> provider2,
      Provider<P2ComposerFactory> provider3) {
    return new GalleroSdkModule_ProvidesComposerFactoryFactory(galleroSdkModule, provider, provider2, provider3);
  }

  public static ComposerFactory providesComposerFactory(GalleroSdkModule galleroSdkModule,
      SapManager sapManager, Lazy<BaseComposerFactory> lazy, Lazy<P2ComposerFactory> lazy2) {
    ComposerFactory composerFactory = galleroSdkModule.providesComposerFactory(sapManager, lazy, lazy2);
    // Null from the module is rejected with a NullPointerException.
    Preconditions.checkNotNull(composerFactory);
    return composerFactory;
  }
}
