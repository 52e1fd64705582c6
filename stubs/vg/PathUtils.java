// Stand-in for the shrunk library's path helper (vg.PathUtils) that the page storages call:
// resolve(dir, names...) is the file reached from dir through each name in turn.
package vg;

import java.io.File;

public final class PathUtils {

  private PathUtils() {}

  public static File resolve(File dir, String... names) {
    File file = dir;
    for (String name : names) {
      file = new File(file, name);
    }
    return file;
  }
}
