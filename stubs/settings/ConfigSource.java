// Stand-in for a renamed Firebase Performance config resolver (not served): remote values and a
// local cache, both kept in memory.
package settings;

import java.util.HashMap;
import java.util.Map;

import timing.OptionalValue;

public final class ConfigSource {
    private static ConfigSource instance;

    public final RemoteConfig remoteConfig = new RemoteConfig();
    public final Cache cache = new Cache();

    public static synchronized ConfigSource getInstance() {
        if (instance == null) {
            instance = new ConfigSource();
        }
        return instance;
    }

    /** The log source's name as cached earlier, if any. */
    public OptionalValue<String> resolveString(LogSourceFlag flag) {
        return new OptionalValue<>(cache.values.get("com.google.firebase.perf.LogSourceName"));
    }

    public static final class RemoteConfig {
        public final Map<String, Long> values = new HashMap<>();

        public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
            Long value = values.get(key);
            return value != null ? value : defaultValue;
        }
    }

    public static final class Cache {
        public final Map<String, String> values = new HashMap<>();

        public void setValue(String key, String value) {
            values.put(key, value);
        }
    }
}
