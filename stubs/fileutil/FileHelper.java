// Stand-in for the shrunk file helper library (fileutil.FileHelper) that DocumentStoreStrategy
// calls: folder creation, recursive delete, path building and moving a file into a folder.
package fileutil;

import java.io.File;
import java.io.IOException;

public final class FileHelper {

  private FileHelper() {}

  public static void createDirectory(File dir) {
    dir.mkdirs();
  }

  /** Deletes the file, or the folder with all it holds; a missing file is no error. */
  public static void delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }

  public static File getFile(File dir, String... names) {
    File file = dir;
    for (String name : names) {
      file = new File(file, name);
    }
    return file;
  }

  public static void moveToDirectory(File file, File dir) throws IOException {
    dir.mkdirs();
    File target = new File(dir, file.getName());
    if (target.exists() || !file.renameTo(target)) {
      throw new IOException("Can't move " + file + " to " + dir);
    }
  }
}
