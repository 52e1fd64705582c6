/*
 * Builds a PDFRenderer for injection by resolving eight collaborators from their Providers and
 * handing them to the module's pdfRenderer method. The component obtains the factory through
 * create. Each get call then reads every Provider afresh and delegates to the static pdfRenderer,
 * which callers holding already-resolved arguments can also invoke directly. Nothing is cached in
 * this class, so each get asks the module for a renderer again. The result is checked for null
 * before it is returned.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.process.PDFRenderer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_PdfRendererFactory implements Factory<PDFRenderer> {
  /**
   * The module whose pdfRenderer method does the construction; it is kept so that get can pass it
   * on to the static helper.
   */
  private final GalleroSdkModule module;

  /**
   * Each Provider field supplies one argument of the renderer and is queried only inside get,
   * never when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<DocumentDraftExtractor> draftExtractorProvider;

  private final Provider<DocumentProcessor> documentProcessorProvider;

  private final Provider<DocumentStoreStrategy> storeStrategyProvider;

  private final Provider<SimpleComposer> composerProvider;

  private final Provider<Cleaner> cleanerProvider;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * Only stores references and calls no Provider, so creating the factory resolves no
   * dependencies.
   */
  public GalleroSdkModule_PdfRendererFactory(
      GalleroSdkModule module,
      Provider<Context> contextProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DocumentDraftExtractor> draftExtractorProvider,
      Provider<DocumentProcessor> documentProcessorProvider,
      Provider<DocumentStoreStrategy> storeStrategyProvider,
      Provider<SimpleComposer> composerProvider,
      Provider<Cleaner> cleanerProvider,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.draftExtractorProvider = draftExtractorProvider;
    this.documentProcessorProvider = documentProcessorProvider;
    this.storeStrategyProvider = storeStrategyProvider;
    this.composerProvider = composerProvider;
    this.cleanerProvider = cleanerProvider;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public PDFRenderer get() {
    // Java evaluates these arguments left to right, so the Providers are asked in this order,
    // context first and sapManager last. If one of them throws, the later ones are never queried
    // and no renderer is built.
    return pdfRenderer(
        module,
        contextProvider.get(),
        fileIOProcessorProvider.get(),
        draftExtractorProvider.get(),
        documentProcessorProvider.get(),
        storeStrategyProvider.get(),
        composerProvider.get(),
        cleanerProvider.get(),
        sapManagerProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it returns a new factory on every call,
   * with the same argument order as the constructor.
   */
  public static GalleroSdkModule_PdfRendererFactory create(
      GalleroSdkModule module,
      Provider<Context> contextProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DocumentDraftExtractor> draftExtractorProvider,
      Provider<DocumentProcessor> documentProcessorProvider,
      Provider<DocumentStoreStrategy> storeStrategyProvider,
      Provider<SimpleComposer> composerProvider,
      Provider<Cleaner> cleanerProvider,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_PdfRendererFactory(
        module,
        contextProvider,
        fileIOProcessorProvider,
        draftExtractorProvider,
        documentProcessorProvider,
        storeStrategyProvider,
        composerProvider,
        cleanerProvider,
        sapManagerProvider);
  }

  public static PDFRenderer pdfRenderer(
      GalleroSdkModule instance,
      Context context,
      FileIOProcessor fileIOProcessor,
      DocumentDraftExtractor draftExtractor,
      DocumentProcessor documentProcessor,
      DocumentStoreStrategy storeStrategy,
      SimpleComposer composer,
      Cleaner cleaner,
      SapManager sapManager) {
    PDFRenderer renderer =
        instance.pdfRenderer(
            context,
            fileIOProcessor,
            draftExtractor,
            documentProcessor,
            storeStrategy,
            composer,
            cleaner,
            sapManager);
    // A null from the module method fails here with a NullPointerException, so a null renderer
    // never reaches an injection site.
    Preconditions.checkNotNull(renderer);
    return renderer;
  }
}
