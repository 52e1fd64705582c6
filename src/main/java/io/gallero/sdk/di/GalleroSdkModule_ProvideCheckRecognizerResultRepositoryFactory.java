/*
 * Builds the ResultRepository<Object> for check recognizer results from a whole Set of
 * ResultStorage<Object>, handing that set to the module's provideCheckRecognizerResultRepository.
 * The set Provider is read once per get call. The repository therefore receives whatever storages
 * the set holds at that moment, and an empty set is passed on as is.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideCheckRecognizerResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  /**
   * Yields the full set of storages, not a single one; it is read only inside get.
   */
  private final Provider<Set<ResultStorage<Object>>> resultStoragesProvider;

  public GalleroSdkModule_ProvideCheckRecognizerResultRepositoryFactory(GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStoragesProvider) {
    this.module = module;
    this.resultStoragesProvider = resultStoragesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // Every call resolves the set and asks the module for a repository again.
    return provideCheckRecognizerResultRepository(module, resultStoragesProvider.get());
  }

  public static GalleroSdkModule_ProvideCheckRecognizerResultRepositoryFactory create(
      GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStoragesProvider) {
    return new GalleroSdkModule_ProvideCheckRecognizerResultRepositoryFactory(module, resultStoragesProvider);
  }

  public static ResultRepository<Object> provideCheckRecognizerResultRepository(
      GalleroSdkModule instance, Set<ResultStorage<Object>> resultStorages) {
    ResultRepository<Object> repository = instance.provideCheckRecognizerResultRepository(resultStorages);
    // A null repository fails here with a NullPointerException instead of being injected.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
