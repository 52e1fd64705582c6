/*
 * Provider for a BooleanFlag: the singleton INSTANCE wraps a new BooleanFlagSource in a LazyValue,
 * and get reads that LazyValue's value field and casts it.
 */
package app.events;

import app.inject.LazyValue;
import app.inject.Provider;

public final class BooleanProviderHolder implements Provider {
    public static BooleanProviderHolder INSTANCE = new BooleanProviderHolder();
    public final LazyValue lazyValue;

    public BooleanProviderHolder() {
        BooleanFlagSource source = new BooleanFlagSource();
        this.lazyValue = new LazyValue<>(source);
    }

    @Override
    public final Object get() {
        return (BooleanFlag) this.lazyValue.value;
    }
}
