/*
 * Creates FilterPredictor objects for an injection graph using a GalleroSdkModule and providers
 * for SapManager and BlobManager. Every get() fetches both dependencies, has the module's
 * providesFilterPredictor build the predictor, and refuses a null outcome. The same module object
 * is reused across calls while dependency values are re-fetched each time.
 */
package io.gallero.sdk.di;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.filterpredictor.FilterPredictor;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesFilterPredictorFactory implements Provider {
   private final GalleroSdkModule module;
   private final Provider<SapManager> sapManagerProvider;
   private final Provider<BlobManager> blobManagerProvider;

   public GalleroSdkModule_ProvidesFilterPredictorFactory(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      this.module = module;
      this.sapManagerProvider = sapManagerProvider;
      this.blobManagerProvider = blobManagerProvider;
   }

   public static GalleroSdkModule_ProvidesFilterPredictorFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
      return new GalleroSdkModule_ProvidesFilterPredictorFactory(module, sapManagerProvider, blobManagerProvider);
   }

   /**
    * Static variant for callers that already hold the dependencies; a null predictor raises
    * NullPointerException with the message below rather than being returned.
    */
   public static FilterPredictor providesFilterPredictor(GalleroSdkModule module, SapManager sapManager, BlobManager blobManager) {
      FilterPredictor predictor = module.providesFilterPredictor(sapManager, blobManager);
      return Objects.requireNonNull(predictor, "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public FilterPredictor get() {
      // Arguments resolve left to right: SapManager is requested before BlobManager on each
      // invocation.
      return providesFilterPredictor(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
   }
}
