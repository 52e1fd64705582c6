/*
 * Supplies IdCardScanner objects to an injection graph by pairing a GalleroSdkModule with
 * providers for SapManager and BlobManager. Each get() asks both providers for values, passes them
 * to the module's provideIdCardScanner method and rejects a null result. The class keeps no
 * scanner of its own between calls.
 */
package io.gallero.sdk.di;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.idcardscanner.IdCardScanner;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideIdCardScannerFactory implements Provider {
   private final GalleroSdkModule module;
   private final Provider<SapManager> sapManagerProvider;
   private final Provider<BlobManager> blobManagerProvider;

   public GalleroSdkModule_ProvideIdCardScannerFactory(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      this.module = module;
      this.sapManagerProvider = sapManagerProvider;
      this.blobManagerProvider = blobManagerProvider;
   }

   public static GalleroSdkModule_ProvideIdCardScannerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      return new GalleroSdkModule_ProvideIdCardScannerFactory(module, sapManagerProvider, blobManagerProvider);
   }

   /**
    * Static path that needs no factory instance; a null from the module becomes a
    * NullPointerException with the message below instead of reaching callers.
    */
   public static IdCardScanner provideIdCardScanner(GalleroSdkModule module, SapManager sapManager, BlobManager blobManager) {
      IdCardScanner scanner = module.provideIdCardScanner(sapManager, blobManager);
      return Objects.requireNonNull(scanner, "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IdCardScanner get() {
      // Java evaluates arguments left to right, so sapManagerProvider is queried before
      // blobManagerProvider on each call.
      return provideIdCardScanner(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
   }
}
