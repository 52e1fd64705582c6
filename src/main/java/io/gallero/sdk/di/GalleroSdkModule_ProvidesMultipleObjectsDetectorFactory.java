/*
 * Supplies a MultipleObjectsDetector by passing a SapManager to the module's
 * providesMultipleObjectsDetector method. The instance get path and the static helper share the
 * same steps: resolve the SapManager, call the module, reject a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory implements Factory<MultipleObjectsDetector> {
  private final GalleroSdkModule module;

  /**
   * Resolved only inside get, once per detector request, so constructing this factory does not
   * call the SapManager provider.
   */
  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public MultipleObjectsDetector get() {
    return providesMultipleObjectsDetector(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesMultipleObjectsDetectorFactory(module, sapManagerProvider);
  }

  /**
   * Static so the module method can be run with an already resolved SapManager; throws
   * NullPointerException when the module yields null.
   */
  public static MultipleObjectsDetector providesMultipleObjectsDetector(GalleroSdkModule instance,
      SapManager sapManager) {
    MultipleObjectsDetector detector = instance.providesMultipleObjectsDetector(sapManager);
    // The module's result goes through Preconditions.checkNotNull before it is handed out.
    Preconditions.checkNotNull(detector);
    return detector;
  }
}
