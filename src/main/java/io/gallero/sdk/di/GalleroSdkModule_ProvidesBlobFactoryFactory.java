/*
 * Builds a BlobFactory from a BlobStoreStrategy, BlobsStorage and the Android AssetManager through
 * the module's providesBlobFactory method. The providers are stored at construction and resolved
 * only when get() runs. Their results go to the static helper, which also refuses a null result.
 */
package io.gallero.sdk.di;

import android.content.res.AssetManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesBlobFactoryFactory implements Factory<BlobFactory> {
  private final GalleroSdkModule module;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  /**
   * BlobsStorage comes from the io.gallero.sdk.connectivity package, while the strategy beside it
   * comes from persistence.
   */
  private final Provider<BlobsStorage> blobsStorageProvider;

  private final Provider<AssetManager> assetManagerProvider;

  public GalleroSdkModule_ProvidesBlobFactoryFactory(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<BlobsStorage> blobsStorageProvider, Provider<AssetManager> assetManagerProvider) {
    this.module = module;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.blobsStorageProvider = blobsStorageProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public BlobFactory get() {
    // Resolution order is strategy, storage, then assets. A throwing provider stops the call
    // before the module runs.
    return providesBlobFactory(module, blobStoreStrategyProvider.get(), blobsStorageProvider.get(), assetManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobFactoryFactory create(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<BlobsStorage> blobsStorageProvider, Provider<AssetManager> assetManagerProvider) {
    return new GalleroSdkModule_ProvidesBlobFactoryFactory(module, blobStoreStrategyProvider, blobsStorageProvider, assetManagerProvider);
  }

  public static BlobFactory providesBlobFactory(GalleroSdkModule instance,
      BlobStoreStrategy blobStoreStrategy, BlobsStorage blobsStorage,
      AssetManager assetManager) {
    BlobFactory blobFactory = instance.providesBlobFactory(blobStoreStrategy, blobsStorage, assetManager);
    // A null factory from the module is rethrown as NullPointerException.
    Preconditions.checkNotNullFromProvides(blobFactory);
    return blobFactory;
  }
}
