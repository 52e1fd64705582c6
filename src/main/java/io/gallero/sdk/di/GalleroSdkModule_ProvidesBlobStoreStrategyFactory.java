/*
 * Supplies a BlobStoreStrategy by pulling an Application and SharedPreferences from their
 * providers and handing them to GalleroSdkModule.providesBlobStoreStrategy. get() resolves both
 * providers on every call and nothing is cached in this class, so each call asks the module again.
 * The static method lets a caller that already holds the arguments skip the factory instance.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesBlobStoreStrategyFactory implements Factory<BlobStoreStrategy> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvidesBlobStoreStrategyFactory(GalleroSdkModule galleroSdkModule,
      Provider<Application> provider, Provider<SharedPreferences> provider2) {
    this.module = galleroSdkModule;
    this.applicationProvider = provider;
    this.sharedPreferencesProvider = provider2;
  }

  @Override
  public BlobStoreStrategy get() {
    // The application provider is resolved before the preferences provider, since Java evaluates
    // arguments left to right.
    return providesBlobStoreStrategy(this.module, this.applicationProvider.get(), this.sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobStoreStrategyFactory create(GalleroSdkModule galleroSdkModule,
      Provider<Application> provider, Provider<SharedPreferences> provider2) {
    return new GalleroSdkModule_ProvidesBlobStoreStrategyFactory(galleroSdkModule, provider, provider2);
  }

  public static BlobStoreStrategy providesBlobStoreStrategy(GalleroSdkModule galleroSdkModule,
      Application application, SharedPreferences sharedPreferences) {
    BlobStoreStrategy blobStoreStrategy = galleroSdkModule.providesBlobStoreStrategy(application, sharedPreferences);
    // A null from the module fails here with a NullPointerException instead of reaching the class
    // that receives it.
    Preconditions.checkNotNull(blobStoreStrategy);
    return blobStoreStrategy;
  }
}
