/*
 * Builds content URIs for flag names and caches them in a shared ArrayMap, so each name is parsed
 * only once.
 */
package app.events;

import android.net.Uri;
import android.util.ArrayMap;

public final class UriFactory {
    public static final ArrayMap<String, Uri> URI_CACHE = new ArrayMap<>();

    /**
     * Synchronized on the class because ArrayMap has no locking of its own; repeat calls with the
     * same name return the cached Uri.
     */
    public static synchronized Uri getContentUri(String str) {
        Uri uri = URI_CACHE.getOrDefault(str, null);
        if (uri == null) {
            // Uri.encode escapes the name, so letters, digits and dots are kept while characters
            // such as "/" become %2F.
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(str));
            URI_CACHE.put(str, uri);
        }
        return uri;
    }
}
