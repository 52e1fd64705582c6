/*
 * Produces ChequeScanner objects for an injection graph from a GalleroSdkModule plus SapManager
 * and BlobManager providers. A call to get() resolves both dependencies, lets the module build the
 * scanner through providesChequeScanner and fails fast on null. Nothing is cached here, so
 * repeated get() calls reach the module every time.
 */
package io.gallero.sdk.di;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.chequescanner.ChequeScanner;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesChequeScannerFactory implements Provider {
   private final GalleroSdkModule module;
   private final Provider<SapManager> sapManagerProvider;
   private final Provider<BlobManager> blobManagerProvider;

   public GalleroSdkModule_ProvidesChequeScannerFactory(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      this.module = module;
      this.sapManagerProvider = sapManagerProvider;
      this.blobManagerProvider = blobManagerProvider;
   }

   public static GalleroSdkModule_ProvidesChequeScannerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      return new GalleroSdkModule_ProvidesChequeScannerFactory(module, sapManagerProvider, blobManagerProvider);
   }

   /**
    * The module must be non-null because it is dereferenced directly; a null scanner throws
    * NullPointerException carrying the fixed message.
    */
   public static ChequeScanner providesChequeScanner(GalleroSdkModule module, SapManager sapManager, BlobManager blobManager) {
      ChequeScanner scanner = module.providesChequeScanner(sapManager, blobManager);
      return Objects.requireNonNull(scanner, "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ChequeScanner get() {
      // Both providers are consulted on every call, SapManager first, then BlobManager, before the
      // module runs.
      return providesChequeScanner(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
   }
}
