/*
 * Declares deprecated entry points that each return a TextRecognizer for a set of languages. The
 * source is a single bitmap, stored pages or image URIs, optionally paired with a PDF Document;
 * the URI variants also take a writeToStorage flag.
 */
package io.gallero.sdk.ocr.process;

import android.graphics.Bitmap;
import android.net.Uri;

import io.gallero.sdk.entity.Document;
import io.gallero.sdk.entity.Language;
import io.gallero.sdk.persistence.Page;

import java.util.List;
import java.util.Set;

@Deprecated
public interface TextRecognition {
    TextRecognizer onBitmap(Bitmap bitmap, Set<Language> supportedLanguages);

    TextRecognizer withoutPDF(List<Page> pages, Set<Language> supportedLanguages);

    TextRecognizer withoutPDF(List<Uri> imageUris, boolean writeToStorage, Set<Language> supportedLanguages);

    TextRecognizer withPDF(Document pdfDocument, List<Uri> imageUris, boolean writeToStorage, Set<Language> supportedLanguages);

    TextRecognizer withPDF(Document pdfDocument, List<Page> pages, Set<Language> supportedLanguages);
}
