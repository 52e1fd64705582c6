package io.gallero.sdk.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Bitmap;

import io.gallero.sdk.exceptions.tiff.UnsupportedFilterException;
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor;
import io.gallero.sdk.process.ImageFilterType;
import io.gallero.sdk.tiff.TIFFWriter;
import io.gallero.sdk.tiff.model.TIFFImageWriterCompressionOptions;
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TIFF output: its parameter rule and what a failed native write gives. */
@RunWith(RobolectricTestRunner.class)
public class TiffWriterTest {

  @Test
  public void onlyNoFilterOrABinarizationFilterIsAccepted() {
    new TIFFImageWriterParameters(ImageFilterType.OTSU_BINARIZATION, 300,
        TIFFImageWriterCompressionOptions.COMPRESSION_CCITT_T6, new ArrayList<>());
    assertThrows(UnsupportedFilterException.class, () -> new TIFFImageWriterParameters(
        ImageFilterType.COLOR_ENHANCED, 300, TIFFImageWriterCompressionOptions.COMPRESSION_LZW,
        new ArrayList<>()));
  }

  @Test
  public void failedNativeWriteGivesFalseOrIOExceptionAndNoFile() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    File source = new File(app.getCacheDir(), "page.png");
    try (FileOutputStream out = new FileOutputStream(source)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File target = new File(app.getCacheDir(), "pages.tiff");
    TIFFWriter writer = new TIFFWriter(new DefaultFileIOProcessor(app));
    TIFFImageWriterParameters parameters = TIFFImageWriterParameters.defaultParameters();

    assertFalse(writer.writeTIFFFromFiles(Collections.singletonList(source), false, target, parameters));
    assertFalse(target.exists());
    assertThrows(IOException.class, () -> writer.writeTIFFFromImages(new Bitmap[] {bitmap}, parameters));
  }
}
