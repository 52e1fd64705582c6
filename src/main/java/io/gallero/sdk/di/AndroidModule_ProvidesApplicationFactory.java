/*
 * Supplies the Application that AndroidModule provides, as a dependency injection factory bound to
 * one module.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.app.Application;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_ProvidesApplicationFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Each call delegates to the module again with no caching in this factory.
    return providesApplication(module);
  }

  public static AndroidModule_ProvidesApplicationFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesApplicationFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static Application providesApplication(AndroidModule instance) {
    Application application = instance.providesApplication();
    // If the module returns null, this throws NullPointerException before any caller sees the
    // value.
    Preconditions.checkNotNull(application);
    return application;
  }
}
