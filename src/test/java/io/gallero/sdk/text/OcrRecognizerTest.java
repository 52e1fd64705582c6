package io.gallero.sdk.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.entity.Language;
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException;
import io.gallero.sdk.ocr.GalleroOpticalCharacterRecognizer;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.ocr.intelligence.StubTextRecognition;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OCR: a request runs only with languages whose trained data is installed; a document stays itself. */
@RunWith(RobolectricTestRunner.class)
public class OcrRecognizerTest {

  @Test
  public void requestWithAMissingLanguageFailsNamingIt() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    BlobStoreStrategy blobStoreStrategy = new BlobStoreStrategy(app, preferences);
    File ocrData = blobStoreStrategy.getOcrDataDirectory();
    assertTrue(ocrData.mkdirs() || ocrData.isDirectory());
    assertTrue(new File(ocrData, "eng.traineddata").createNewFile());
    BlobManager blobManager = new BlobManager(blobStoreStrategy, app.getAssets(),
        new BlobFactory(blobStoreStrategy, new BlobsStorage(preferences), app.getAssets()));
    OpticalCharacterRecognizer ocr =
        new GalleroOpticalCharacterRecognizer(app, new StubTextRecognition(), blobManager);
    Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    assertEquals(EnumSet.of(Language.ENG), ocr.getInstalledLanguages());
    LanguageNotFoundException missing = assertThrows(LanguageNotFoundException.class,
        () -> ocr.recognizeTextFromBitmap(bitmap, EnumSet.of(Language.ENG, Language.DEU)));
    assertTrue(missing.getMessage().startsWith("[DEU]"));
    assertEquals("", ocr.recognizeTextFromBitmap(bitmap, EnumSet.of(Language.ENG)).getRecognizedText());
  }

  @Test
  public void documentIsFoundAgainAfterOcrFillsInItsText() {
    Document document = new Document();
    document.id = "d1";
    Set<Document> documents = new HashSet<>();
    documents.add(document);
    document.ocrText = "Invoice 42";
    assertTrue(documents.contains(document));
  }
}
