/*
 * Supplies the PackageManager that AndroidModule provides, as a dependency injection factory
 * holding one module instance.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesPackageManagerFactory implements Factory<PackageManager> {
  private final AndroidModule module;

  public AndroidModule_ProvidesPackageManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public PackageManager get() {
    // Every call reaches the module again; nothing is cached, so any sharing of the instance comes
    // from the module.
    return providesPackageManager(module);
  }

  public static AndroidModule_ProvidesPackageManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesPackageManagerFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static PackageManager providesPackageManager(AndroidModule instance) {
    PackageManager manager = instance.providesPackageManager();
    // A null PackageManager from the module fails here with NullPointerException.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
