/*
 * Provider for ActionSettings: the singleton INSTANCE wraps a new DefaultConfig in a LazyValue,
 * and get reads that LazyValue's value field and casts it to ActionSettings.
 */
package app.events;

import app.inject.LazyValue;
import app.inject.Provider;

public final class ConfigProviderHolder implements Provider {
    public final LazyValue lazyValue;
    public static ConfigProviderHolder INSTANCE = new ConfigProviderHolder();

    public ConfigProviderHolder() {
        DefaultConfig defaultConfig = new DefaultConfig();
        this.lazyValue = new LazyValue<>(defaultConfig);
    }

    @Override
    public final Object get() {
        return (ActionSettings) ((LazyValue) this.lazyValue).value;
    }
}
