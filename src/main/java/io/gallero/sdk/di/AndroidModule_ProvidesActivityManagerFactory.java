/*
 * Supplies the ActivityManager that AndroidModule provides, as a dependency injection factory
 * holding one module instance.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.app.ActivityManager;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesActivityManagerFactory implements Factory<ActivityManager> {
  private final AndroidModule module;

  public AndroidModule_ProvidesActivityManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public ActivityManager get() {
    // Every call goes back to the module and nothing is cached here, so any reuse depends on what
    // the module returns.
    return providesActivityManager(module);
  }

  public static AndroidModule_ProvidesActivityManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesActivityManagerFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static ActivityManager providesActivityManager(AndroidModule instance) {
    ActivityManager manager = instance.providesActivityManager();
    // A null from the module fails here with NullPointerException instead of reaching injected
    // code.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
