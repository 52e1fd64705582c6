/*
 * Provider for FlagValues: INSTANCE wraps a new FlagSource in a LazyValue, and get returns that
 * LazyValue's value field cast to FlagValues.
 */
package app.events;

import app.inject.LazyValue;
import app.inject.Provider;

public final class FlagProviderHolder implements Provider {
    public static FlagProviderHolder INSTANCE = new FlagProviderHolder();
    public final LazyValue lazyValue;

    public FlagProviderHolder() {
        FlagSource source = new FlagSource();
        this.lazyValue = new LazyValue<>(source);
    }

    @Override
    public final Object get() {
        return (FlagValues) this.lazyValue.value;
    }
}
