/*
 * Adapts NumberResult.createValue to the Producer interface: each invoke passes the stored host
 * and returns whatever that call produces.
 */
package compat;

import functions.Producer;

public final class ValueSupplier implements Producer {
    public final NumberResult host;

    public ValueSupplier(NumberResult host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return NumberResult.createValue(this.host);
    }
}
