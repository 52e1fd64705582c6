/*
 * Supplies a ProcessorMonitor<Document> by resolving a DocumentStoreStrategy and passing it to
 * GalleroSdkModule.providesDocumentProcessorMonitor. Each get() resolves the strategy and calls
 * the module again, with no caching in this class.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.persistence.DocumentStoreStrategy;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory implements Factory<ProcessorMonitor<Document>> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  public GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory(GalleroSdkModule galleroSdkModule,
      Provider<DocumentStoreStrategy> provider) {
    this.module = galleroSdkModule;
    this.documentStoreStrategyProvider = provider;
  }

  @Override
  public ProcessorMonitor<Document> get() {
    // The store strategy provider is asked on every call, so monitors share a strategy only if
    // that provider is scoped to return one.
    return providesDocumentProcessorMonitor(this.module, this.documentStoreStrategyProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory create(
      GalleroSdkModule galleroSdkModule, Provider<DocumentStoreStrategy> provider) {
    return new GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory(galleroSdkModule, provider);
  }

  /**
   * Lets callers with a strategy in hand get a null-checked monitor without a factory.
   */
  public static ProcessorMonitor<Document> providesDocumentProcessorMonitor(
      GalleroSdkModule galleroSdkModule, DocumentStoreStrategy documentStoreStrategy) {
    ProcessorMonitor<Document> processorMonitor = galleroSdkModule.providesDocumentProcessorMonitor(documentStoreStrategy);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNull(processorMonitor);
    return processorMonitor;
  }
}
