// Stand-in for a renamed image-compress plug-in class (not served): the output formats by index.
package formats;

import android.content.Context;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class CompressFormats {
    public static final Map<Integer, Format> formats = new HashMap<>();

    public interface Format {
        void compress(Context context, String path, OutputStream out, int width, int height, int page, int rotation, boolean keepMetadata, int quality, int maxDimension);
    }
}
