/*
 * Supplies a BlobsStorage by resolving SharedPreferences and passing it to
 * GalleroSdkModule.providesBlobsStorage. Each get() asks the preferences provider and the module
 * afresh, with no caching in this class.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.gallero.sdk.connectivity.BlobsStorage;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesBlobsStorageFactory implements Factory<BlobsStorage> {
  private final GalleroSdkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvidesBlobsStorageFactory(GalleroSdkModule galleroSdkModule,
      Provider<SharedPreferences> provider) {
    this.module = galleroSdkModule;
    this.sharedPreferencesProvider = provider;
  }

  @Override
  public BlobsStorage get() {
    return providesBlobsStorage(this.module, this.sharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same arguments.
   */
  public static GalleroSdkModule_ProvidesBlobsStorageFactory create(GalleroSdkModule galleroSdkModule,
      Provider<SharedPreferences> provider) {
    return new GalleroSdkModule_ProvidesBlobsStorageFactory(galleroSdkModule, provider);
  }

  public static BlobsStorage providesBlobsStorage(GalleroSdkModule galleroSdkModule,
      SharedPreferences sharedPreferences) {
    BlobsStorage blobsStorage = galleroSdkModule.providesBlobsStorage(sharedPreferences);
    // Rejects a null module result with a NullPointerException, so consumers can rely on a
    // non-null BlobsStorage.
    Preconditions.checkNotNull(blobsStorage);
    return blobsStorage;
  }
}
