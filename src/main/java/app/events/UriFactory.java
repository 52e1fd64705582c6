package app.events;

import android.net.Uri;

public final class UriFactory {
    public static final r0.a_2<String, Uri> URI_CACHE = new r0.a_2<>();

    public static synchronized Uri getContentUri(String str) {
        Uri uri = (Uri) URI_CACHE.getOrDefault(str, null);
        if (uri == null) {
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(str));
            URI_CACHE.put(str, uri);
        }
        return uri;
    }
}
