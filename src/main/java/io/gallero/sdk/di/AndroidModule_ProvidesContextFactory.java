/*
 * Supplies the Context that AndroidModule provides, as a dependency injection factory bound to one
 * module.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Each get delegates straight to the module, so this factory keeps no Context of its own.
    return providesContext(module);
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before being handed to callers.
   */
  public static Context providesContext(AndroidModule instance) {
    Context context = instance.providesContext();
    // A null Context from the module throws NullPointerException here.
    Preconditions.checkNotNull(context);
    return context;
  }
}
