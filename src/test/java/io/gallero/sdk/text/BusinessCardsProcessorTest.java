package io.gallero.sdk.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import io.gallero.sdk.GalleroSDK;
import io.gallero.sdk.GalleroSDKInitializer;
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor;
import io.gallero.sdk.exceptions.files.FileAccessException;
import io.gallero.sdk.persistence.Page;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageFileStorage.PageFileType;
import io.gallero.sdk.textorientation.TextOrientationScanner;
import io.gallero.textorientation.model.TextOrientation;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Business cards: only a card whose text is recognized as turned goes to the page rotation. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardsProcessorTest {

  private static TextOrientationScanner scannerSaying(TextOrientation orientation) {
    return new TextOrientationScanner() {
      @Override
      public TextOrientation recognizeBitmap(Bitmap bitmap, float requestedConfidence) {
        return orientation;
      }

      @Override
      public TextOrientation recognizeJPEG(byte[] jpeg, int width, int height, float requestedConfidence) {
        return orientation;
      }
    };
  }

  @Test
  public void uprightOrUnsureCardsStayAndTurnedOnesGoToTheRotation() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    GalleroSDK.Companion.setSdkComponent(null);
    new GalleroSDKInitializer().license(app, "licence").initialize(app);
    GalleroSDK sdk = new GalleroSDK(app);
    PageFileStorage storage = sdk.createPageFileStorage();
    String pageId = storage.add(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
    List<Page> pages = Collections.singletonList(new Page(pageId, Collections.emptyList(), DetectionResult.OK));

    BusinessCardsImageProcessor.Result result = new DefaultBusinessCardsImageProcessor(
        sdk.createOcrRecognizer(), storage, sdk.createPageProcessor(),
        scannerSaying(TextOrientation.TEXT_ORIENTATION_LOWCONFIDENCE)).processPages(pages, Collections.emptySet());
    assertEquals(pages, result.getPages());
    assertTrue(result.getOcrResult().getOcrPages().isEmpty());

    // A card with only its cropped image: the rotation asked for fails on the missing original.
    storage.setImageForId(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), pageId, PageFileType.DOCUMENT);
    assertTrue(new File(storage.getImageURI(pageId, PageFileType.ORIGINAL).getPath()).delete());
    DefaultBusinessCardsImageProcessor turned = new DefaultBusinessCardsImageProcessor(
        sdk.createOcrRecognizer(), storage, sdk.createPageProcessor(),
        scannerSaying(TextOrientation.TEXT_ORIENTATION_ROTATED90));
    assertThrows(FileAccessException.class, () -> turned.processPages(pages, Collections.emptySet()));
  }
}
