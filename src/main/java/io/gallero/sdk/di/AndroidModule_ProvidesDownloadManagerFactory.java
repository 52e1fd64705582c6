/*
 * Supplies the DownloadManager that AndroidModule provides, as a dependency injection factory
 * holding one module instance.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.app.DownloadManager;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final AndroidModule module;

  public AndroidModule_ProvidesDownloadManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public DownloadManager get() {
    // Every call goes back to the module; this factory caches nothing, so reuse depends on the
    // module.
    return providesDownloadManager(module);
  }

  public static AndroidModule_ProvidesDownloadManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesDownloadManagerFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static DownloadManager providesDownloadManager(AndroidModule instance) {
    DownloadManager manager = instance.providesDownloadManager();
    // A null from the module surfaces here as NullPointerException rather than in injected code.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
