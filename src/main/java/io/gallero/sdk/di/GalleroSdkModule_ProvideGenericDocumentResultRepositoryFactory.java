/*
 * Builds the ResultRepository<Object> for generic document results from a Set of
 * ResultStorage<Object>, passed to the module's provideGenericDocumentResultRepository. The set
 * Provider is read once per get call, so the repository gets the storages present at that time. An
 * empty set is forwarded unchanged.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  /**
   * Supplies the whole set of storages and is read only inside get.
   */
  private final Provider<Set<ResultStorage<Object>>> resultStoragesProvider;

  public GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory(GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStoragesProvider) {
    this.module = module;
    this.resultStoragesProvider = resultStoragesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // Each call resolves the set and asks the module for a repository again.
    return provideGenericDocumentResultRepository(module, resultStoragesProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory create(
      GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStoragesProvider) {
    return new GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory(module, resultStoragesProvider);
  }

  public static ResultRepository<Object> provideGenericDocumentResultRepository(
      GalleroSdkModule instance, Set<ResultStorage<Object>> resultStorages) {
    ResultRepository<Object> repository = instance.provideGenericDocumentResultRepository(resultStorages);
    // Rejects a null repository with a NullPointerException so that no injection site receives
    // null.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
