/*
 * Supplies IdCardFileStorage objects to an injection graph from a GalleroSdkModule and a provider
 * of the Android Application. get() resolves the Application, passes it to the module's
 * providesIdCardFileStorage and rejects null. Unlike the scanner factories this one depends on a
 * single provider.
 */
package io.gallero.sdk.di;

import android.app.Application;

import io.gallero.sdk.persistance.IdCardFileStorage;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesIdCardFileStorageFactory implements Provider {
   private final GalleroSdkModule module;
   private final Provider<Application> applicationProvider;

   public GalleroSdkModule_ProvidesIdCardFileStorageFactory(GalleroSdkModule module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   public static GalleroSdkModule_ProvidesIdCardFileStorageFactory create(GalleroSdkModule module, Provider<Application> applicationProvider) {
      return new GalleroSdkModule_ProvidesIdCardFileStorageFactory(module, applicationProvider);
   }

   /**
    * Static entry point; a null storage from the module throws NullPointerException with the fixed
    * message.
    */
   public static IdCardFileStorage providesIdCardFileStorage(GalleroSdkModule module, Application application) {
      IdCardFileStorage storage = module.providesIdCardFileStorage(application);
      return Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IdCardFileStorage get() {
      // The Application provider is queried anew on each call before the module is invoked.
      return providesIdCardFileStorage(this.module, this.applicationProvider.get());
   }
}
