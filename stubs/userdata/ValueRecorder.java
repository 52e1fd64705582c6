// Stand-in for a renamed Firebase class (not served): a value marked for persisting under a key.
package userdata;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class ValueRecorder {
    public final AtomicMarkableReference<String> markedValue = new AtomicMarkableReference<>(null, false);
    public Store store;
    public String key;

    public interface Store {
        void persist(String key, String value);
    }
}
