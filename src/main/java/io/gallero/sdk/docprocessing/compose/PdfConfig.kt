/*
 * Carries the PDF page size that SimpleComposer applies to every page.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.process.PDFPageSize

class PdfConfig(val pdfPageSize: PDFPageSize) : ComposerConfig
