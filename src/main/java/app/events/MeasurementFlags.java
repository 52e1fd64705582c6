/*
 * Exposes a single boolean flag that is built from a content URI obtained through UriFactory.
 * isFirebaseInstanceIdDisabled() returns the flag's current value, and clear() does nothing.
 */
package app.events;

public final class MeasurementFlags implements FirebaseIntegrationFlags {
    /**
     * Created once when the class loads, with false as the flag's default.
     */
    public static final BooleanFlagValue DISABLE_FIREBASE_IID_FLAG = new FlagFactory(null,
            UriFactory.getContentUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null)
            .booleanFlag("measurement.integration.disable_firebase_instance_id", false);

    @Override
    public final boolean isFirebaseInstanceIdDisabled() {
        // The cast unboxes the value from get(), so a null result would throw
        // NullPointerException.
        return (boolean) DISABLE_FIREBASE_IID_FLAG.get();
    }

    @Override
    public final void clear() {
    }
}
