// Stand-in for the shrunk string helper (text.StringHelper) that DocumentStoreStrategy calls.
package text;

public final class StringHelper {

  private StringHelper() {}

  public static String concat(String... parts) {
    return String.join("", parts);
  }
}
