/*
 * Supplies the SharedPreferences that AndroidModule provides, as a dependency injection factory
 * bound to one module instance.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  public AndroidModule_ProvidesSharedPreferencesFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Every call delegates to the module with no caching, so which preferences file is returned
    // and whether it is reused depend on the module.
    return providesSharedPreferences(module);
  }

  public static AndroidModule_ProvidesSharedPreferencesFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesSharedPreferencesFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static SharedPreferences providesSharedPreferences(AndroidModule instance) {
    SharedPreferences preferences = instance.providesSharedPreferences();
    // A null SharedPreferences from the module fails here with NullPointerException.
    Preconditions.checkNotNull(preferences);
    return preferences;
  }
}
