// Stand-in for a shrinker-renamed AndroidX concurrency class (not served): a future completed
// through a callback; c_2 is handed the completer (a_2) that completes it.
package s0;

public final class b_2 {
    private b_2() {
    }

    public interface c_2 {
        Object g(a_2 completer);
    }

    public static final class a_2 {
        private boolean done;

        /** Completes with value; false where it was already complete. */
        public boolean b(Object value) {
            if (done) {
                return false;
            }
            // The value is dropped here, unlike AndroidX, where the completed future then yields
            // it.
            this.done = true;
            return true;
        }
    }
}
