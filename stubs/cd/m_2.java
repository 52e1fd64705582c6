// Stand-in for the shrunk PDF writer library (cd.*) that SimpleComposer drives: m_2 is the writer,
// holding the document body (a), the page tree (c) and the current page (d); a(out) writes a
// PDF 1.4 file with one JPEG image XObject per drawn image.
package cd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class m_2 {

  public final Body a = new Body();
  public final Pages c = new Pages(a);
  public n_2 d;

  public void a(OutputStream out) throws IOException {
    for (n_2 page : c.b) {
      page.b.dictionary = page.dictionary(c.pages.o());
    }
    c.a();
    Obj catalog = new Obj(a);
    catalog.dictionary = "<< /Type /Catalog /Pages " + c.pages.o() + " >>";
    a.n(catalog);

    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    write(pdf, "%PDF-1.4\n");
    long[] offsets = new long[a.next];
    List<Obj> objects = new ArrayList<>(a.objects);
    objects.sort(Comparator.comparingInt(o -> o.number));
    for (Obj object : objects) {
      offsets[object.number] = pdf.size();
      write(pdf, object.number + " 0 obj\n" + object.dictionary());
      if (object.stream != null) {
        write(pdf, "\nstream\n");
        pdf.write(object.stream);
        write(pdf, "\nendstream");
      }
      write(pdf, "\nendobj\n");
    }
    int xref = pdf.size();
    StringBuilder table = new StringBuilder("xref\n0 " + a.next + "\n0000000000 65535 f \n");
    for (int i = 1; i < a.next; i++) {
      table.append(offsets[i] == 0 ? "0000000000 65535 f \n" : String.format("%010d 00000 n \n", offsets[i]));
    }
    table.append("trailer\n<< /Size ").append(a.next).append(" /Root ").append(catalog.o())
        .append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    write(pdf, table.toString());
    pdf.writeTo(out);
  }

  private static void write(ByteArrayOutputStream out, String text) {
    out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
  }

  /** The document body: hands out object numbers and keeps the objects to write. */
  public static class Body {
    int next = 1;
    final List<Obj> objects = new ArrayList<>();

    int reserve() {
      return next++;
    }

    public void n(Obj object) {
      if (!objects.contains(object)) {
        objects.add(object);
      }
    }
  }

  /** An indirect object: its dictionary and, for streams, its bytes. */
  public static class Obj {
    final int number;
    String dictionary = "<< >>";
    byte[] stream;

    public Obj(Body body) {
      number = body.reserve();
    }

    public String o() {
      return number + " 0 R";
    }

    String dictionary() {
      return dictionary;
    }
  }

  /** The page tree: its pages (b), its Kids array (e); a() brings its dictionary up to date. */
  public static class Pages {
    public final Body a;
    public final List<n_2> b = new ArrayList<>();
    public final Array e = new Array();
    final Obj pages;

    Pages(Body body) {
      a = body;
      pages = new Obj(body);
      body.n(pages);
    }

    public void a() {
      pages.dictionary = "<< /Type /Pages /Kids " + e + " /Count " + b.size() + " >>";
    }
  }

  /** A PDF array, written as its items one after the other. */
  public static class Array {
    public final List<String> d = new ArrayList<>();

    public void n(String item) {
      d.add(item);
    }

    @Override
    public String toString() {
      return "[" + String.join("", d) + "]";
    }
  }

  /** A content stream that drawing operators are appended to. */
  public static class Content extends Obj {
    private final StringBuilder operators = new StringBuilder();

    Content(Body body) {
      super(body);
    }

    public void n(String text) {
      operators.append(text);
    }

    @Override
    String dictionary() {
      stream = operators.toString().getBytes(StandardCharsets.ISO_8859_1);
      return "<< /Length " + stream.length + " >>";
    }
  }
}
