/*
 * Builds DCScanner objects for an injection graph by combining a GalleroSdkModule with providers
 * of SapManager and BlobManager. get() obtains both dependencies, forwards them to the module's
 * providesDCScanner and throws if the module returns null. The factory holds only its three
 * constructor arguments and stores no result.
 */
package io.gallero.sdk.di;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.dcscanner.DCScanner;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesDCScannerFactory implements Provider {
   private final GalleroSdkModule module;
   private final Provider<SapManager> sapManagerProvider;
   private final Provider<BlobManager> blobManagerProvider;

   public GalleroSdkModule_ProvidesDCScannerFactory(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      this.module = module;
      this.sapManagerProvider = sapManagerProvider;
      this.blobManagerProvider = blobManagerProvider;
   }

   public static GalleroSdkModule_ProvidesDCScannerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      return new GalleroSdkModule_ProvidesDCScannerFactory(module, sapManagerProvider, blobManagerProvider);
   }

   /**
    * Callable without an instance; Objects.requireNonNull turns a null scanner into a
    * NullPointerException with the message shown.
    */
   public static DCScanner providesDCScanner(GalleroSdkModule module, SapManager sapManager, BlobManager blobManager) {
      DCScanner scanner = module.providesDCScanner(sapManager, blobManager);
      return Objects.requireNonNull(scanner, "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public DCScanner get() {
      // Each call reads sapManagerProvider and then blobManagerProvider, in argument order, and
      // delegates to the static method.
      return providesDCScanner(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
   }
}
