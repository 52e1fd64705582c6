/*
 * Supplies a DocumentProcessor by resolving a SapManager, a DocumentStoreStrategy, a
 * ComposerFactory and a ProcessorMonitor<Document>, then passing them to
 * GalleroSdkModule.providesDocumentProcessor. All four are fetched on each get(), and the result
 * is checked for null before it is returned.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.persistence.DocumentStoreStrategy;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesDocumentProcessorFactory implements Factory<DocumentProcessor> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<ComposerFactory> composerFactoryProvider;

  /**
   * Typed with the Document parameter, so only a monitor for Document entities can be supplied.
   */
  private final Provider<ProcessorMonitor<Document>> processorMonitorProvider;

  public GalleroSdkModule_ProvidesDocumentProcessorFactory(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<DocumentStoreStrategy> provider2,
      Provider<ComposerFactory> provider3, Provider<ProcessorMonitor<Document>> provider4) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
    this.documentStoreStrategyProvider = provider2;
    this.composerFactoryProvider = provider3;
    this.processorMonitorProvider = provider4;
  }

  @Override
  public DocumentProcessor get() {
    // Arguments are resolved left to right, so SapManager is created first and the monitor last; a
    // failing provider stops the ones that follow it.
    return providesDocumentProcessor(this.module, this.sapManagerProvider.get(), this.documentStoreStrategyProvider.get(), this.composerFactoryProvider.get(), this.processorMonitorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static GalleroSdkModule_ProvidesDocumentProcessorFactory create(
      GalleroSdkModule galleroSdkModule, Provider<SapManager> provider,
      Provider<DocumentStoreStrategy> provider2, Provider<ComposerFactory> provider3,
      Provider<ProcessorMonitor<Document>> provider4) {
    return new GalleroSdkModule_ProvidesDocumentProcessorFactory(galleroSdkModule, provider, provider2, provider3, provider4);
  }

  public static DocumentProcessor providesDocumentProcessor(GalleroSdkModule galleroSdkModule,
      SapManager sapManager, DocumentStoreStrategy documentStoreStrategy,
      ComposerFactory composerFactory, ProcessorMonitor<Document> processorMonitor) {
    DocumentProcessor documentProcessor = galleroSdkModule.providesDocumentProcessor(sapManager, documentStoreStrategy, composerFactory, processorMonitor);
    // A null processor from the module raises NullPointerException here.
    Preconditions.checkNotNull(documentProcessor);
    return documentProcessor;
  }
}
