// Stand-in for a renamed camera library class (not served): the attached use cases by key, each
// with whether it is active.
package session;

import java.util.LinkedHashMap;
import java.util.Map;

public class UseCaseRegistry {
    public final Map<String, Object> attachInfo = new LinkedHashMap<>();

    public void update(String key, Object config) {
    }

    public static class Entry {
        public boolean active;

        public Entry(Object config) {
        }
    }
}
