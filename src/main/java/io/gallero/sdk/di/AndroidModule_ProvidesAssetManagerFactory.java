/*
 * Supplies the AssetManager that AndroidModule provides, as a dependency injection factory bound
 * to one module instance.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.content.res.AssetManager;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final AndroidModule module;

  public AndroidModule_ProvidesAssetManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public AssetManager get() {
    // No value is cached here; each get asks the module, so reuse rests on the module.
    return providesAssetManager(module);
  }

  public static AndroidModule_ProvidesAssetManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesAssetManagerFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static AssetManager providesAssetManager(AndroidModule instance) {
    AssetManager manager = instance.providesAssetManager();
    // A null AssetManager from the module stops here with NullPointerException.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
