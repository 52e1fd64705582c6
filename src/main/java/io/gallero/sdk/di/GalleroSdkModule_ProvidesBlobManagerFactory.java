/*
 * Builds a BlobManager from a BlobStoreStrategy, the Android AssetManager and a BlobFactory
 * through the module's providesBlobManager method. get() resolves the BlobFactory before calling
 * the module, so a failing BlobFactory provider prevents the manager from being built. The static
 * helper makes the module call and rejects a null result.
 */
package io.gallero.sdk.di;

import android.content.res.AssetManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesBlobManagerFactory implements Factory<BlobManager> {
  private final GalleroSdkModule module;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<AssetManager> assetManagerProvider;

  /**
   * Receives a BlobFactory. The blob factory factory in this package builds that type from the
   * same BlobStoreStrategy and AssetManager types this class also takes.
   */
  private final Provider<BlobFactory> blobFactoryProvider;

  public GalleroSdkModule_ProvidesBlobManagerFactory(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> blobFactoryProvider) {
    this.module = module;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.blobFactoryProvider = blobFactoryProvider;
  }

  @Override
  public BlobManager get() {
    // Providers resolve left to right: strategy, assets, then blob factory.
    return providesBlobManager(module, blobStoreStrategyProvider.get(), assetManagerProvider.get(), blobFactoryProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobManagerFactory create(GalleroSdkModule module,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> blobFactoryProvider) {
    return new GalleroSdkModule_ProvidesBlobManagerFactory(module, blobStoreStrategyProvider, assetManagerProvider, blobFactoryProvider);
  }

  public static BlobManager providesBlobManager(GalleroSdkModule instance,
      BlobStoreStrategy blobStoreStrategy, AssetManager assetManager,
      BlobFactory blobFactory) {
    BlobManager blobManager = instance.providesBlobManager(blobStoreStrategy, assetManager, blobFactory);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(blobManager);
    return blobManager;
  }
}
