/*
 * Supplies the Resources that AndroidModule provides, as a dependency injection factory bound to
 * one module instance.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final AndroidModule module;

  public AndroidModule_ProvidesResourcesFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    // Each get asks the module anew; this factory keeps no copy between calls.
    return providesResources(module);
  }

  public static AndroidModule_ProvidesResourcesFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesResourcesFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static Resources providesResources(AndroidModule instance) {
    Resources resources = instance.providesResources();
    // A null Resources from the module throws NullPointerException here instead of later.
    Preconditions.checkNotNull(resources);
    return resources;
  }
}
