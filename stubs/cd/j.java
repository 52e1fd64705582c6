// Stand-in for the shrunk PDF library's JPEG image XObject (see m_2): read through the caller's
// a_2 from the file at its path (g, the key pages share it by); d x e is its pixel size, f its
// resource name, and a() adds it to the document body.
package cd;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class j extends m_2.Obj {

  public interface a_2 {
    InputStream openInputStream(File file) throws IOException;
  }

  public final int d;
  public final int e;
  public final String f;
  public final String g;
  private final m_2.Body body;

  public j(m_2.Body body, String path, a_2 source) throws IOException {
    super(body);
    this.body = body;
    try (InputStream in = source.openInputStream(new File(path))) {
      stream = in.readAllBytes();
    }
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(stream, 0, stream.length, bounds);
    this.d = bounds.outWidth;
    this.e = bounds.outHeight;
    this.f = "/Im" + number;
    this.g = path;
  }

  public void a() {
    body.n(this);
  }

  @Override
  String dictionary() {
    return "<< /Type /XObject /Subtype /Image /Width " + d + " /Height " + e
        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
        + stream.length + " >>";
  }
}
