// Stand-in for a renamed Firebase Performance flag (not served): the log source's remote codes and
// their names; nobody fills the map here, so every code falls back to the resolved or default name.
package settings;

import java.util.HashMap;
import java.util.Map;

public final class LogSourceFlag {
    public static LogSourceFlag instance;
    public static final Map<Long, String> sourceNames = new HashMap<>();
}
