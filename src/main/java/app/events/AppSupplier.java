/*
 * Wraps a new AppFlagsImpl in an n8.k_2 and returns that wrapper's a field from get(); INSTANCE is
 * one shared static instance.
 */
package app.events;

public final class AppSupplier implements n8.h_2 {
    public static AppSupplier INSTANCE = new AppSupplier();
    public final n8.k_2 supplier;

    public AppSupplier() {
        this.supplier = new n8.k_2<>(new AppFlagsImpl());
    }

    @Override
    public final Object get() {
        return supplier.a;
    }
}
