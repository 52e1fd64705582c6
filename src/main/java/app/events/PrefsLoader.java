/*
 * Hands out SharedPreferences. An empty name yields a new in-memory instance. Other names open
 * private-mode preferences only while guard reads true, and guard is held false during the call.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsLoader {
    public static final ReentryGuard guard = new ReentryGuard();

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        InMemorySharedPreferences prefsOps = null;
        if (name.equals("")) prefsOps = new InMemorySharedPreferences();
        if (prefsOps != null) return prefsOps;
        if (!guard.get()) throw new IllegalArgumentException();
        guard.set(Boolean.FALSE);
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        } finally {
            // This runs in finally, so guard is restored even when opening the preferences throws.
            guard.set(Boolean.TRUE);
        }
    }
}
