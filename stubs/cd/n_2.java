// Stand-in for the shrunk PDF library's page (see m_2): its object (b), the images it draws (d)
// and its content stream (f); a(matrix) writes an android Matrix as the operands of "cm".
package cd;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class n_2 {

  public final m_2.Obj b;
  public final List<j> d = new ArrayList<>();
  public final m_2.Content f;
  private final int width;
  private final int height;

  public n_2(m_2.Body body, int width, int height) {
    this.b = new m_2.Obj(body);
    this.f = new m_2.Content(body);
    body.n(f);
    this.width = width;
    this.height = height;
  }

  String dictionary(String parent) {
    StringBuilder images = new StringBuilder();
    for (j image : d) {
      images.append(image.f).append(' ').append(image.o()).append(' ');
    }
    return "<< /Type /Page /Parent " + parent + " /MediaBox [0 0 " + width + " " + height + "]"
        + " /Resources << /XObject << " + images + ">> >> /Contents " + f.o() + " >>";
  }

  public static String a(Matrix matrix) {
    float[] v = new float[9];
    matrix.getValues(v);
    return v[Matrix.MSCALE_X] + " " + v[Matrix.MSKEW_Y] + " " + v[Matrix.MSKEW_X] + " "
        + v[Matrix.MSCALE_Y] + " " + v[Matrix.MTRANS_X] + " " + v[Matrix.MTRANS_Y];
  }
}
