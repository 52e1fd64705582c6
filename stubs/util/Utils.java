// Stand-in for a renamed image-compress plug-in helper (not served): logging and reading a file.
package util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Utils {
    public static void log(String message) {
        Log.d("Utils", message);
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
