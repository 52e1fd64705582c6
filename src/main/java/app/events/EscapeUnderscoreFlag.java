/*
 * Exposes the escape-underscore currency flag: class initialization builds a FlagFactory on a URI,
 * defines that flag with default true plus a second boolean flag, and get casts and unboxes the
 * kept flag's value.
 */
package app.events;

import android.net.Uri;

public final class EscapeUnderscoreFlag implements FlagSupplier {
    public static final FlagValue flag;

    public EscapeUnderscoreFlag() {
    }

    static {
        Uri uri = UriFactory.create("com.google.android.gms.measurement");
        FlagFactory factory = new FlagFactory(null, uri, "", "", true, false, true, false, null);
        flag = factory.defineBoolean("measurement.currency.escape_underscore_fix", true);
        factory.defineBoolean("measurement.validation.value_and_currency_params", true);
    }

    @Override
    public final boolean get() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
