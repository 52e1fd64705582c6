/*
 * Supplies a BlurEstimator built by GalleroSdkModule.providesBlurEstimator from a SapManager taken
 * from its provider. The SapManager is fetched on each get() call, so whether estimators share one
 * manager depends on how that provider is scoped.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.process.BlurEstimator;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesBlurEstimatorFactory implements Factory<BlurEstimator> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesBlurEstimatorFactory(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
  }

  @Override
  public BlurEstimator get() {
    return providesBlurEstimator(this.module, this.sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlurEstimatorFactory create(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider) {
    return new GalleroSdkModule_ProvidesBlurEstimatorFactory(galleroSdkModule, provider);
  }

  /**
   * Usable without a factory instance when the SapManager is already in hand.
   */
  public static BlurEstimator providesBlurEstimator(GalleroSdkModule galleroSdkModule,
      SapManager sapManager) {
    BlurEstimator blurEstimator = galleroSdkModule.providesBlurEstimator(sapManager);
    // A null estimator from the module throws NullPointerException here rather than being
    // injected.
    Preconditions.checkNotNull(blurEstimator);
    return blurEstimator;
  }
}
