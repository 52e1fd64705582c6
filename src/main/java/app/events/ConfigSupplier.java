/*
 * Wraps a new ConfigFlagsImpl in an n8.k_2 and returns that wrapper's a field from get(); INSTANCE
 * is one shared static instance.
 */
package app.events;

public final class ConfigSupplier implements n8.h_2 {
    public static ConfigSupplier INSTANCE = new ConfigSupplier();
    public final n8.k_2 supplier;

    public ConfigSupplier() {
        this.supplier = new n8.k_2<>(new ConfigFlagsImpl());
    }

    @Override
    public final Object get() {
        return supplier.a;
    }
}
