// Stand-in for a shrinker-renamed message class and its builder (not served): the builder makes
// the message, and E sets its entry.
package gb;

public class i_2 {
    public static a_2 I() {
        return new a_2();
    }

    public static void E(i_2 message, m_2 entry) {
    }

    public static class a_2 {
        public i_2 b = new i_2();

        public void q() {
        }
    }
}
