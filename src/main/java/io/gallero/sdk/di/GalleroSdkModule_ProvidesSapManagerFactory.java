/*
 * Supplies the SapManager by passing the Android Application to the module's providesSapManager
 * method. Several other factories in this package take a SapManager provider, among them the
 * barcode detector, document parser, multiple objects detector, pay form scanner, text recognition
 * and text orientation factories.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesSapManagerFactory implements Factory<SapManager> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesSapManagerFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SapManager get() {
    // This factory caches nothing, so each get call resolves the Application and runs the module
    // method again.
    return providesSapManager(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesSapManagerFactory create(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesSapManagerFactory(module, applicationProvider);
  }

  public static SapManager providesSapManager(GalleroSdkModule instance, Application application) {
    // The manager goes through Preconditions.checkNotNull before being returned.
    SapManager sapManager = instance.providesSapManager(application);
    Preconditions.checkNotNull(sapManager);
    return sapManager;
  }
}
