package io.gallero.sdk.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.gallero.sdk.exceptions.files.FileAccessException;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkStorageTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

  @Test
  public void documentTitlesThatAreTakenGetTheNextCopyNumber() throws Exception {
    DocumentStoreStrategy store = new DocumentStoreStrategy(app, prefs);
    assertEquals("Scan.pdf", store.getUniqueName("Scan.pdf"));

    store.ensureDocumentDirectory("a");
    assertTrue(store.getDocumentFile("a", "Scan.pdf").createNewFile());
    assertEquals("Scan (1).pdf", store.getUniqueName("Scan.pdf"));

    store.ensureDocumentDirectory("b");
    assertTrue(store.getDocumentFile("b", "Scan (1).pdf").createNewFile());
    assertEquals("Scan (2).pdf", store.getUniqueName("Scan.pdf"));

    store.ensureDocumentDirectory("c");
    assertTrue(store.getDocumentFile("c", "(1).pdf").createNewFile());
    assertEquals(" (2).pdf", store.getUniqueName("(1).pdf"));
  }

  @Test
  public void pagesDirectoryThatCannotBeListedHoldsNoStoredPages() throws Exception {
    File pages = new File(app.getFilesDir(), "gallero-sdk/snapping_pages");
    assertTrue(pages.getParentFile().mkdirs() && pages.createNewFile());
    InternalPageStorage storage = new InternalPageStorage(app, new PageStorageSettings.Builder().build());
    assertTrue(storage.getStoredPages().isEmpty());
  }

  @Test
  public void customPageStorageNeedsItsCustomPath() {
    CustomPageStorage storage = new CustomPageStorage(app, new PageStorageSettings.Builder().build());
    assertThrows(FileAccessException.class, storage::getPagesDirectory);

    File custom = new File(app.getFilesDir(), "custom");
    prefs.edit().putString("CUSTOM_SDK_FILES_PATH", custom.getPath()).commit();
    assertEquals(new File(custom, "snapping_pages/p1"), storage.getPageDir("p1"));
  }
}
